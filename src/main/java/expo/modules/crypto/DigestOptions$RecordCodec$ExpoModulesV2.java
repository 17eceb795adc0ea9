/*
 * Converts DigestOptions to and from the string-keyed map JavaScript passes, using the single
 * "encoding" key both ways, so a decoded value encodes back to the same string.
 */
package expo.modules.crypto;

import io.github.expo.modules.v2.records.RecordCodec;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.DigestEncoding;

/** DigestOptions from a JavaScript map and back; encoding defaults to hex. */
public final class DigestOptions$RecordCodec$ExpoModulesV2 implements RecordCodec<DigestOptions> {
  @Override
  public DigestOptions decode(Map<String, Object> map) {
    Object encoding = map.get("encoding");
    // A missing or null entry falls back to HEX; a string DigestEncoding.of does not know, such as
    // "base32", throws IllegalArgumentException.
    return new DigestOptions(encoding == null ? DigestEncoding.HEX : DigestEncoding.of((String) encoding));
  }

  @Override
  public Map<String, Object> encode(DigestOptions value) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("encoding", value.encoding.value);
    return map;
  }
}
