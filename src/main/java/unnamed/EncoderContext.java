package unnamed;

/** What an encoder writes a value's fields to. */
public interface EncoderContext {
}
