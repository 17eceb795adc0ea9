/*
 * Overrides apply to turn off the window's fitting of system windows instead of setting layout
 * flags, and disables navigation bar contrast enforcement so the bar stays transparent; ready
 * callbacks are inherited.
 */
package unnamed;

import android.graphics.Color;
import android.view.Window;

/** From API 31 the window itself stops fitting the system bars. */
public final class EdgeToEdgeHelperApi31 extends EdgeToEdgeHelper {
    public EdgeToEdgeHelperApi31(ReactActivityBase activity) {
        super(activity);
    }

    @Override
    public void apply() {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setNavigationBarContrastEnforced(false);
    }
}
