package unnamed;

/** Marks React Native's native side as initialised, once the feature flags are in place. */
public final class InitHelper {
    public static boolean initialized;

    public static void initialize() {
        initialized = true;
    }
}
