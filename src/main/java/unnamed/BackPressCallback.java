package unnamed;

/** Hands a back press to the activity's default back handling. */
public final class BackPressCallback {
    public final ReactActivityBase activity;
    public final int kind;

    public BackPressCallback(ReactActivityBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void handleOnBackPressed() {
        activity.invokeDefaultOnBackPressed();
    }
}
