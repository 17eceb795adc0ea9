/*
 * Lifecycle callback that ignores start and stop and, on destroy, removes its key from the
 * registry's entries map.
 */
package unnamed;

public final class MapEntryRemover implements LifecycleCallback {
    public final EntryRegistry registry;
    public final RegistryKey key;

    public MapEntryRemover(EntryRegistry registry, RegistryKey key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        // This is the callback's only effect, and it applies just to the key given at
        // construction.
        registry.entries.remove(key);
    }
}
