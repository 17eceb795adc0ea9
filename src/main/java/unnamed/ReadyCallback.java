package unnamed;

import android.app.Activity;

/** Once the window is ready, asks for the insets again so content pads itself for the system bars. */
public final class ReadyCallback {
    public final int kind;

    public ReadyCallback(int kind) {
        this.kind = kind;
    }

    public void onReady(Activity activity) {
        activity.getWindow().getDecorView().requestApplyInsets();
    }
}
