/*
 * Record with a single final encoding field for a digest result, a static codec instance, and
 * value equality based on that encoding.
 */
package expo.modules.crypto;

import io.github.expo.modules.v2.records.Record;
import io.github.expo.modules.v2.records.RecordCodec;

import unnamed.DigestEncoding;

/**
 * 哈希选项
 */
public final class DigestOptions implements Record {
  private static final RecordCodec<DigestOptions> recordCodec$ExpoModulesV2 = new DigestOptions$RecordCodec$ExpoModulesV2();
  /**
   * 返回值编码类型
  */
  public final DigestEncoding encoding;

  public DigestOptions(DigestEncoding encoding) {
    this.encoding = encoding;
  }

  @Override
  public final boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof DigestOptions)) {
          return false;
        }
        DigestOptions that = (DigestOptions) other;
        // Compares encodings by reference, so two options are equal only when they hold the same
        // encoding object; hashCode delegates to the encoding to match.
        return this.encoding == that.encoding;
    }

  @Override
  public final int hashCode() {
        return this.encoding.hashCode();
    }

  @Override
  public final String toString() {
        return "DigestOptions(encoding=" + this.encoding + ')';
    }
}
