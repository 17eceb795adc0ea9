package unnamed;

/** The application lifecycle listeners of every package, built once. */
public final class PackageHolder {
    public static Iterable cachedListeners;
}
