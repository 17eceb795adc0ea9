package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Entries kept under their keys until their lifecycle ends. */
public final class EntryRegistry {
    public final Map<RegistryKey, Object> entries = new HashMap<>();
}
