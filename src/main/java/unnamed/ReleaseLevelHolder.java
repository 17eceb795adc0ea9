/*
 * Holds the release level in effect; app start sets STABLE.
 */
package unnamed;

public final class ReleaseLevelHolder {
    public static ReleaseChannel current;
}
