package unnamed;

import android.content.Context;

import java.util.List;

/** A package of the app's modules. */
public interface ModulePackage {
    List<AppLifecycleListener> createApplicationLifecycleListeners(Context context);
}
