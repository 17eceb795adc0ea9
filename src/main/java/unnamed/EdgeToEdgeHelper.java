/*
 * Makes the activity's window draw behind transparent status and navigation bars using layout
 * flags, and holds ready callbacks until DecorPreDrawListener calls dispatchReady. The constructor
 * registers the helper on the activity, so creating one is enough for it to receive that dispatch.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/** Lays the window out behind transparent system bars, and runs its ready callbacks once the window is ready. */
public class EdgeToEdgeHelper {
    public final ReactActivityBase activity;
    public final List<ReadyCallback> callbacks = new ArrayList<>();

    public EdgeToEdgeHelper(ReactActivityBase activity) {
        this.activity = activity;
        activity.edgeToEdgeHelper = this;
    }

    public void apply() {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR keeps the flags already set and only adds the layout flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public void addCallback(ReadyCallback callback) {
        callbacks.add(callback);
    }

    /** Runs each ready callback once. */
    public void dispatchReady() {
        for (ReadyCallback callback : callbacks) {
            callback.onReady(activity);
        }
        // Cleared afterwards, so a later dispatch does not run the same callbacks again.
        callbacks.clear();
    }
}
