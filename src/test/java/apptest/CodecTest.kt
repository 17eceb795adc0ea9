/*
 * Runs the codec through Launcher with call strings of the form "OrcaGzipUtf8Codec.name [json
 * args]" and compares the single result string each call gives. gunzip and brotliDecompress take a
 * byte limit, and gunzip also rejects a bad CRC, trailing bytes and reserved flags. decodeUtf8
 * gives null for input that is not strict UTF-8.
 */
package apptest

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodecTest {
  /**
   * Launcher.run returns a list of outputs, and single() fails the test unless the call gives
   * exactly one.
   */
  private fun run(call: String) = Launcher.run("OrcaGzipUtf8Codec.$call").single()
  private fun json(bytes: ByteArray) = Launcher.json(bytes)
  /**
   * use closes the gzip stream before toByteArray, so the trailer with the CRC and the size is
   * written into the bytes.
   */
  private fun gzip(text: String) =
    ByteArrayOutputStream().also { GZIPOutputStream(it).use { gz -> gz.write(text.toByteArray()) } }.toByteArray()

  @Before fun start() { Launcher.start() }

  @Test
  fun gunzipBoundedAndStrict() {
    val member = gzip("hello")
    assertEquals("[104,101,108,108,111]", run("gunzip [${json(member)}, 100]"))
    // A limit of 2 gives the first two bytes, "he", rather than an error.
    assertEquals("[104,101]", run("gunzip [${json(member)}, 2]"))
    // The trailer's first four bytes hold the CRC-32, little-endian, so raising the byte at size-8
    // changes only the CRC's lowest byte.
    val badCrc = member.copyOf().also { it[it.size - 8] = (it[it.size - 8] + 1).toByte() }
    assertEquals("error BoundedGunzipException: gzip CRC mismatch", run("gunzip [${json(badCrc)}, 100]"))
    // member + 0 appends a single zero byte after the trailer.
    assertEquals("error BoundedGunzipException: data after the gzip member", run("gunzip [${json(member + 0)}, 100]"))
    // Byte 3 is the flag byte, and 0x20 sets bit 5, one of the reserved bits 5 to 7.
    val reserved = member.copyOf().also { it[3] = 0x20 }
    assertEquals("error BoundedGunzipException: reserved gzip flags set", run("gunzip [${json(reserved)}, 100]"))
  }

  @Test
  fun decodeUtf8Strictly() {
    assertEquals("\"h\u00e9\"", run("decodeUtf8 [[104,195,169]]"))
    // 239,187,191 is the UTF-8 byte order mark, and decoding gives null instead of stripping it.
    assertEquals("null", run("decodeUtf8 [[239,187,191,104]]"))
    // 192,175 is an overlong two-byte form, and strict decoding refuses it.
    assertEquals("null", run("decodeUtf8 [[192,175]]"))
  }

  @Test
  fun brotliDecompressBounded() {
    // `brotli` of "brotli says hello, brotli says hello, brotli says hello!"
    val data = "[161,184,1,192,239,72,140,99,73,220,125,143,80,138,133,201,117,26,219,219,156,6,9,161,203,147,138,52,51,80,137,160,210,185,132,251,208,168,16]"
    assertEquals(json("brotli says hello, brotli says hello, brotli says hello!".toByteArray()), run("brotliDecompress [$data, 100]"))
    // As with gunzip, a limit of 5 gives the first five decompressed bytes without an error.
    assertEquals(json("brotl".toByteArray()), run("brotliDecompress [$data, 5]"))
    assertEquals("error BoundedBrotliException: nothing to inflate", run("brotliDecompress [[], 100]"))
  }
}
