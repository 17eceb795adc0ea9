// Stand-in for the host's pipes, which Robolectric lacks: its android.system.Os.write does nothing
// (ShadowPipe supplies the pipe itself). Applied through robolectric.properties (shadows=), to the
// tests and the start alike.
package shadows

import android.system.Os
import java.io.FileDescriptor
import java.io.FileOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Os.write writes to the descriptor for real. */
@Implements(Os::class)
class ShadowOs {
    companion object {
        @JvmStatic @Implementation
        fun write(fd: FileDescriptor, bytes: ByteArray, offset: Int, count: Int): Int {
            FileOutputStream(fd).write(bytes, offset, count)
            return count
        }
    }
}
