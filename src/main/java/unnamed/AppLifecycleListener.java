package unnamed;

/** Listens to the application's life cycle on behalf of a package. */
public interface AppLifecycleListener {
}
