/*
 * Builds the app's module table once, in the constructor: the five Expo modules share one
 * AppContext, and each has its definition built, stored under its JavaScript name and its onCreate
 * hooks run at once, in registration order. It also owns the React root FrameLayout and keeps the
 * AppContext's current activity in step with host resume and destroy.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.modules.Module;
import expo.modules.kotlin.modules.ModuleDefinitionBuilder;
import expo.modules.orcagziputf8codec.OrcaGzipUtf8CodecModule;
import expo.modules.orcamobilewebshell.OrcaMobileWebShellModule;
import expo.modules.orcaplaystorepresence.OrcaPlayStorePresenceModule;
import expo.modules.twowayaudio.TwoWayAudioModule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The app's React host: its packages, its Expo modules with their AppContext, and the React root. */
public final class ApplicationReactHost {
    public final AppContext appContext;
    public final List packages = PackageRegistry.getPackages();
    /**
     * Insertion order follows registration; a later module with the same name replaces the earlier
     * entry.
     */
    private final Map<String, ModuleDefinitionBuilder> modules = new LinkedHashMap<>();
    private FrameLayout rootView;

    public ApplicationReactHost(Application application) {
        appContext = new AppContext(application);
        add(new XiaodaTailnetModule());
        add(new OrcaGzipUtf8CodecModule());
        add(new OrcaPlayStorePresenceModule());
        add(new OrcaMobileWebShellModule());
        add(new TwoWayAudioModule());
    }

    private void add(Module module) {
        // Set before definition() is built, so the definition and its hooks see the shared
        // context.
        module.appContext = appContext;
        ModuleDefinitionBuilder definition = module.definition();
        modules.put(definition.getName(), definition);
        for (kotlin.jvm.functions.Function0<?> onCreate : definition.getOnCreate()) {
            onCreate.invoke();
        }
    }

    /** The module JavaScript knows by this name, or null. */
    public ModuleDefinitionBuilder getModule(String name) {
        return modules.get(name);
    }

    public View createRootView(Activity activity) {
        // Each call makes a new root and replaces the one getRootView returns.
        rootView = new FrameLayout(activity);
        return rootView;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public void onHostResume(Activity activity) {
        appContext.setCurrentActivity(activity);
    }

    public void onHostDestroy(Activity activity) {
        // Cleared only when the destroyed activity is still current, so destroying an older
        // activity doesn't clear a newer resumed one.
        if (appContext.getCurrentActivity() == activity) {
            appContext.setCurrentActivity(null);
        }
    }
}
