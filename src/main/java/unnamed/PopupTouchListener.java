/*
 * Watches touches on a view: a press inside the showing popup schedules the owner's task, and
 * lifting the touch cancels it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final dt2 owner;

    public PopupTouchListener(dt2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PopupWindow popup = owner.y0;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Coordinates are relative to the touched view and are checked against the popup's
            // size; for example, a width of 200 accepts x from 0 to 199.
            if (popup != null && popup.isShowing() &&
                    x >= 0 && x < popup.getWidth() &&
                    y >= 0 && y < popup.getHeight()) {
                owner.u0.postDelayed(owner.q0, 250L);
                // Returning false leaves the touch to the view's own handling.
                return false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The task is removed whether or not it was posted, so a press shorter than 250 ms
            // never runs it.
            owner.u0.removeCallbacks(owner.q0);
        }
        return false;
    }
}
