package expo.modules.orcagziputf8codec

import java.util.zip.CRC32
import java.util.zip.DataFormatException
import java.util.zip.Inflater

// Bounded, strict gzip inflation: output never grows beyond the caller's outputLimit.

fun gunzipBounded(input: ByteArray, outputLimit: Int): ByteArray {
  if (outputLimit < 0) throw BoundedGunzipException("negative output limit")

  // The header is checked before the outputLimit buffer is allocated, so non-gzip input fails
  // without that allocation.
  val bodyStart = gzipBodyStart(input)
  val out = ByteArray(outputLimit)
  val inflater = Inflater(true) // nowrap: raw deflate, gzip wrapper parsed above
  try {
    inflater.setInput(input, bodyStart, input.size - bodyStart)
    var written = 0
    while (!inflater.finished()) {
      if (written == outputLimit) {
        // Cap reached: stop, return exactly outputLimit bytes.
        return out
      }
      val n =
          try {
            inflater.inflate(out, written, outputLimit - written)
          } catch (e: DataFormatException) {
            throw BoundedGunzipException(e.message ?: "invalid deflate data")
          }
      // No output while more input is wanted means the input ended before the final deflate block.
      if (n == 0 && inflater.needsInput()) {
        throw BoundedGunzipException("truncated deflate data")
      }
      written += n
    }

    // Final block decoded. Validate the strict trailer: exactly 8 bytes, no more, no less.
    // Inflater.remaining is exactly the count of unconsumed input bytes, so it locates the
    // trailer start directly.
    val trailerStart = input.size - inflater.remaining
    if (inflater.remaining < TRAILER_LENGTH) throw BoundedGunzipException("truncated gzip trailer")
    if (inflater.remaining > TRAILER_LENGTH) throw BoundedGunzipException("data after the gzip member")

    val actualCrc = CRC32()
    actualCrc.update(out, 0, written)
    if (readUint32(input, trailerStart) != actualCrc.value) {
      throw BoundedGunzipException("gzip CRC mismatch")
    }
    // The trailer length is stored modulo 2^32, and written stays below 2^31, so a direct
    // comparison holds.
    if (readUint32(input, trailerStart + 4) != written.toLong()) {
      throw BoundedGunzipException("gzip length mismatch")
    }

    return if (written == outputLimit) out else out.copyOf(written)
  } finally {
    inflater.end()
  }
}

// Validates the gzip header and returns the offset of the raw deflate body. Rejects any
// reserved flag; trailing bytes are caught by the caller.
private fun gzipBodyStart(input: ByteArray): Int {
  if (byteAt(input, 0) != 0x1F || byteAt(input, 1) != 0x8B) {
    throw BoundedGunzipException("not gzip")
  }
  if (byteAt(input, 2) != 8) throw BoundedGunzipException("unknown gzip compression method")
  val flags = byteAt(input, 3)
  if (flags and FLAG_RESERVED != 0) throw BoundedGunzipException("reserved gzip flags set")
  // Reading byte 9 (OS) only checks that the fixed header is complete.
  byteAt(input, 9)

  var pos = 10
  if (flags and FLAG_EXTRA != 0) {
    // The length field is little-endian, and the extra field's bytes are skipped unread.
    val xlen = byteAt(input, pos) or (byteAt(input, pos + 1) shl 8)
    pos += 2 + xlen
    if (pos > input.size) throw BoundedGunzipException("truncated gzip header")
  }
  if (flags and FLAG_NAME != 0) {
    // The post-increment also skips the NUL terminator; a missing terminator reports a truncated
    // header.
    while (byteAt(input, pos++) != 0) {}
  }
  if (flags and FLAG_COMMENT != 0) {
    while (byteAt(input, pos++) != 0) {}
  }
  if (flags and FLAG_HCRC != 0) {
    val headerCrc = byteAt(input, pos) or (byteAt(input, pos + 1) shl 8)
    val crc = CRC32()
    // The header CRC covers every header byte before this field and keeps only the low 16 bits.
    crc.update(input, 0, pos)
    if ((crc.value and 0xFFFF) != headerCrc.toLong()) {
      throw BoundedGunzipException("gzip header CRC mismatch")
    }
    pos += 2
  }
  return pos
}

private fun byteAt(b: ByteArray, i: Int): Int {
  if (i >= b.size) throw BoundedGunzipException("truncated gzip header")
  return b[i].toInt() and 0xFF
}

/**
 * Little-endian: bytes 01 02 00 00 give 0x201.
 */
private fun readUint32(b: ByteArray, o: Int): Long =
    (0 until 4).fold(0L) { acc, shift -> acc or ((b[o + shift].toLong() and 0xFF) shl (shift * 8)) }

private const val FLAG_HCRC = 0x02

private const val FLAG_EXTRA = 0x04

private const val FLAG_NAME = 0x08

private const val FLAG_COMMENT = 0x10

/**
 * Bits 5 to 7 of the flag byte.
 */
private const val FLAG_RESERVED = 0xE0

private const val TRAILER_LENGTH = 8
