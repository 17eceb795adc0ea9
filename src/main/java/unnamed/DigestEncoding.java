package unnamed;

/** Output encodings of a digest, named as JavaScript passes them. */
public enum DigestEncoding {
    HEX("hex"),
    BASE64("base64");

    public final String value;

    DigestEncoding(String value) {
        this.value = value;
    }

    public static DigestEncoding of(String value) {
        for (DigestEncoding encoding : values()) {
            if (encoding.value.equals(value)) {
                return encoding;
            }
        }
        throw new IllegalArgumentException("Unknown digest encoding: " + value);
    }
}
