package unnamed;

/** Identifies one entry of an EntryRegistry. */
public final class RegistryKey {
}
