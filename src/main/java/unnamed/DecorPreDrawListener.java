package unnamed;

import android.view.ViewTreeObserver;

/** The decor's first pre-draw means the window is ready: the activity's ready callbacks run. */
public final class DecorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ReactActivityBase activity;

    public DecorPreDrawListener(ReactActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
        if (activity.edgeToEdgeHelper != null) {
            activity.edgeToEdgeHelper.dispatchReady();
        }
        return true;
    }
}
