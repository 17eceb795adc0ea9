/*
 * Starts the React Native runtime for the process. onCreate sets the release level, loads native
 * libraries, picks a feature flag provider from that level, runs init, turns on edge-to-edge, and
 * then passes onCreate to every lifecycle listener from the module packages. The listener list is
 * built once from the package registry and kept in a static holder that onConfigurationChanged
 * also reads, so both paths use the same listener objects. The React host is wrapped lazily and
 * read through getReactHost.
 */
package com.pritelio.xiaoda;

import android.app.Application;
import android.content.res.Configuration;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.react.views.view.WindowUtilKt;
import com.facebook.soloader.SoLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppLifecycleListener;
import unnamed.ApplicationReactHost;
import unnamed.BaseFeatureFlagsProvider;
import unnamed.CallbackHolder;
import unnamed.CollectionHelper;
import unnamed.ExceptionHelper;
import unnamed.FailureHelper;
import unnamed.InitHelper;
import unnamed.LazyValue;
import unnamed.ListenerBlock;
import unnamed.ModulePackage;
import unnamed.PackageHolder;
import unnamed.PackageRegistry;
import unnamed.ReactHostInitializer;
import unnamed.ReleaseChannel;
import unnamed.ReleaseLevelHolder;
import unnamed.VariantFeatureFlagsProvider;

public final class MainApplication extends Application {
    public static final int DEFAULT_MODE = 0;
    /**
     * Wraps the host initializer; getReactHost reads it through getValue and casts the result to
     * ApplicationReactHost.
     */
    public final LazyValue reactHostLazy;

    public MainApplication() {
        reactHostLazy = new LazyValue(new ReactHostInitializer(this, 26));
    }

    public final ApplicationReactHost getReactHost() {
        return (ApplicationReactHost) reactHostLazy.getValue();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Whichever of this method or onCreate runs first builds the list by asking each
        // registered package for its listeners, and later calls reuse it; an empty list still
        // counts as built, because only null triggers a rebuild.
        Iterable lifecycleListeners = PackageHolder.cachedListeners;
        if (lifecycleListeners == null) {
            Iterable packages = PackageRegistry.getPackages();
            ArrayList list = new ArrayList<>();
            for (ModulePackage modulePackage : (Iterable<ModulePackage>) packages) {
                List packageListeners = modulePackage.createApplicationLifecycleListeners(this);
                CollectionHelper.addAll(list, packageListeners);
            }
            PackageHolder.cachedListeners = list;
            lifecycleListeners = list;
        }

        // Each cached listener gets the change, then every configuration callback runs once.
        for (AppLifecycleListener listener : (Iterable<AppLifecycleListener>) lifecycleListeners) {
            listener.onConfigurationChanged(newConfig);
        }
        for (ListenerBlock callback : (ArrayList<ListenerBlock>) CallbackHolder.configurationCallbacks) {
            callback.invoke();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ReleaseChannel level;
        try {
            // "stable" is uppercased with the root locale so the lookup does not depend on the
            // device language; if valueOf throws, the level falls back to STABLE.
            level = ReleaseChannel.valueOf("stable".toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            level = ReleaseChannel.STABLE;
        }

        ReleaseLevelHolder.current = level;

        try {
            synchronized (SoLoader.class) {
                SoLoader.o = OpenSourceMergedSoMapping.INSTANCE;
            }
            // SoLoader is initialised before the native feature flag override and init below; an
            // IOException is reported and then rethrown, which stops startup.
            SoLoader.init(this, 0);
        } catch (IOException e) {
            ExceptionHelper.report(e);
            // The app cannot run without its native libraries.
            throw new RuntimeException(e);
        }

        // Ordinal 0 selects the base provider, and ordinals 1 and 2 select the variant provider
        // with arguments 0 and 1; any other ordinal calls FailureHelper.fail and returns, skipping
        // init and the listeners.
        switch (ReleaseLevelHolder.current.ordinal()) {
            case 0:
                ReactNativeFeatureFlagsCxxInterop.override(new BaseFeatureFlagsProvider(0));
                break;
            case 1:
                ReactNativeFeatureFlagsCxxInterop.override(new VariantFeatureFlagsProvider(0));
                break;
            case 2:
                ReactNativeFeatureFlagsCxxInterop.override(new VariantFeatureFlagsProvider(1));
                break;
            default:
                FailureHelper.fail();
                return;
        }

        InitHelper.initialize();
        WindowUtilKt.setEdgeToEdgeFeatureFlagOn();
        Iterable lifecycleListeners = PackageHolder.cachedListeners;
        if (lifecycleListeners == null) {
            Iterable packages = PackageRegistry.getPackages();
            ArrayList list = new ArrayList<>();
            for (ModulePackage modulePackage : (Iterable<ModulePackage>) packages) {
                List packageListeners = modulePackage.createApplicationLifecycleListeners(this);
                CollectionHelper.addAll(list, packageListeners);
            }
            PackageHolder.cachedListeners = list;
            lifecycleListeners = list;
        }

        // Listeners are told only after native libraries, flags and edge-to-edge setup are in
        // place.
        for (AppLifecycleListener listener : (Iterable<AppLifecycleListener>) lifecycleListeners) {
            listener.onCreate(this);
        }

    }
}
