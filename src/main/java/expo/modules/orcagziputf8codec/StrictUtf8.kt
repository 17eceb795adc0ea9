package expo.modules.orcagziputf8codec

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets

// Strict UTF-8. Returns null (caller throws) instead of silently substituting U+FFFD.
// Rejects overlongs, surrogates, > U+10FFFF. Returns null for a leading U+FEFF (BOM) too,
// even though it is valid UTF-8 and would strict-decode fine.

fun decodeStrictUtf8(input: ByteArray): String? =
        if (input.startsWithUtf8Bom()) {
            null
        } else
                try {
                    // A new decoder is created on each call because a CharsetDecoder holds state
                    // and must not be shared across threads.
                    StandardCharsets.UTF_8
                            .newDecoder()
                            .onMalformedInput(CodingErrorAction.REPORT)
                            .onUnmappableCharacter(CodingErrorAction.REPORT)
                            .decode(ByteBuffer.wrap(input))
                            .toString()
                } catch (e: CharacterCodingException) {
                    // Any malformed or unmappable sequence yields null rather than a partial
                    // string.
                    null
                }

/**
 * EF BB BF is the UTF-8 encoding of U+FEFF.
 */
private fun ByteArray.startsWithUtf8Bom(): Boolean =
        size >= 3 && this[0] == 0xEF.toByte() && this[1] == 0xBB.toByte() && this[2] == 0xBF.toByte()
