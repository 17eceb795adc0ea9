// Stand-in for the host's pipes, which Robolectric lacks: its ParcelFileDescriptor.createPipe makes a
// plain file, whose reader never sees the end of the stream. Applied with ShadowOs.
package shadows;

import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/** createPipe makes a named pipe, so a read waits for data and ends once the write end closes. */
@Implements(ParcelFileDescriptor.class)
public class ShadowPipe extends ShadowParcelFileDescriptor {
  @Implementation
  protected static ParcelFileDescriptor[] createPipe() throws IOException {
    File fifo = File.createTempFile("pipe", null);
    fifo.delete();
    try {
      if (new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor() != 0) throw new IOException("mkfifo failed");
    } catch (InterruptedException e) {
      throw new IOException(e);
    }
    // Opened read-write, the write end does not wait for a reader, and the read end then has a
    // writer; the name is not needed once both are open.
    ParcelFileDescriptor writeEnd = ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_WRITE);
    ParcelFileDescriptor readEnd = ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_ONLY);
    fifo.delete();
    return new ParcelFileDescriptor[] {readEnd, writeEnd};
  }
}
