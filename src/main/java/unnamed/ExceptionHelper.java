/*
 * Logs a start-up failure with its stack trace under the ReactNative tag.
 */
package unnamed;

import android.util.Log;

public final class ExceptionHelper {
    public static void report(Throwable error) {
        Log.e("ReactNative", "start-up failed", error);
    }
}
