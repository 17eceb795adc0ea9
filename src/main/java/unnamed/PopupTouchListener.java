package unnamed;

import android.os.Handler;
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
        at2 runnableObj;
        Handler handlerObj;
        PopupWindow popupObj;
        dt2 that = this.owner;
        runnableObj = that.q0;
        handlerObj = that.u0;
        popupObj = that.y0;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (popupObj != null && popupObj.isShowing() &&
                    x >= 0 && x < popupObj.getWidth() &&
                    y >= 0 && y < popupObj.getHeight()) {
                handlerObj.postDelayed(runnableObj, 250L);
                return false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handlerObj.removeCallbacks(runnableObj);
        }
        return false;
    }
}
