package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The encoder for each value class; a later registration for a class replaces the earlier one. */
public final class EncoderRegistry {
    public final Map<Class<?>, kb3> encoders = new HashMap<>();

    public void registerEncoder(Class<?> type, kb3 encoder) {
        encoders.put(type, encoder);
    }
}
