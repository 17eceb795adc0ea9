package unnamed;

/** Receives the start, stop and destroy of the lifecycle it is added to. */
public interface LifecycleCallback {
    void onStart();

    void onStop();

    void onDestroy();
}
