package expo.modules.orcagziputf8codec

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/**
 * Bounded, strict gzip and brotli decompression plus strict UTF-8 decoding. Decompressed output
 * is always capped by the caller's output limit; malformed input throws.
 */
class OrcaGzipUtf8CodecModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("OrcaGzipUtf8Codec")
    // gunzip runs synchronously on the calling thread, while brotli runs as an async function;
    // thrown exceptions reach the JavaScript caller.
    Function("gunzip") { input: ByteArray, maxOutputBytes: Int -> gunzipBounded(input, maxOutputBytes) }
    // The result is null for invalid UTF-8 or a leading BOM.
    Function("decodeUtf8") { input: ByteArray -> decodeStrictUtf8(input) }
    AsyncFunction("brotliDecompress") { input: ByteArray, maxOutputBytes: Int ->
      brotliDecompressBounded(input, maxOutputBytes)
    }
  }
}
