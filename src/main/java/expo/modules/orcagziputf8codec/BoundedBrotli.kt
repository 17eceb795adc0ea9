package expo.modules.orcagziputf8codec

import java.io.IOException
import org.brotli.dec.BrotliInputStream

fun brotliDecompressBounded(input: ByteArray, outputLimit: Int): ByteArray {
  // Unlike gunzipBounded, a zero limit is rejected here rather than returning an empty array.
  if (outputLimit <= 0 || input.isEmpty()) throw BoundedBrotliException("nothing to inflate")
  val out = ByteArray(outputLimit)
  var written = 0

  // Decoder I/O failures surface with their own message, or a fixed reason when there is none.
  try {
    BrotliInputStream(input.inputStream()).use { reader ->
      while (written < outputLimit) {
        // A read may fill only part of the buffer, so the loop continues until the limit is full
        // or the stream ends.
        val read = reader.read(out, written, outputLimit - written)
        if (read < 0) break
        written += read
      }
    }
  } catch (e: IOException) {
    throw BoundedBrotliException(e.message ?: "invalid brotli data")
  }

  // Output is silently cut at outputLimit, and a copy is made only when it came up short.
  return if (written == outputLimit) out else out.copyOf(written)
}
