package unnamed;

import android.util.DisplayMetrics;

/** The display metrics React lays out with. */
public final class DisplayMetricsHolder {
    public static DisplayMetrics metrics;
}
