package unnamed;

public final class FailureHelper {
    /** Reached only by a release level the switch does not know. */
    public static void fail() {
        throw new IllegalStateException("unknown release level");
    }
}
