package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Holds the view's drawing until React content has appeared, then lets it draw and goes away. */
public final class ActivityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final int kind;

    public ActivityPreDrawListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        if (!ReactMarkerSetup.contentAppeared) {
            return false;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
