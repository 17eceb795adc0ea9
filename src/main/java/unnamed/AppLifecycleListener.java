package unnamed;

import android.app.Application;
import android.content.res.Configuration;

/** Listens to the application's life cycle on behalf of a package. */
public interface AppLifecycleListener {
    default void onCreate(Application application) {
    }

    default void onConfigurationChanged(Configuration newConfig) {
    }
}
