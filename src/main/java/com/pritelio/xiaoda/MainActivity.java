/*
 * Hosts the React screen. Before the React activity is created, it applies an edge-to-edge window
 * setup chosen by API level and hooks marker and pre-draw listeners; after creation it adds a
 * pre-draw listener on the decor view. It keeps a display metrics holder current on resume and on
 * configuration changes, and it changes back handling on older Android versions.
 */
package com.pritelio.xiaoda;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.facebook.react.bridge.ReactMarker;

import unnamed.ReactActivityBase;
import unnamed.ActivityPreDrawListener;
import unnamed.ReadyCallback;
import unnamed.BackPressCallback;
import unnamed.DecorPreDrawListener;
import unnamed.EdgeToEdgeHelperApi31;
import unnamed.EdgeToEdgeHelper;
import unnamed.ReactMarkerSetup;
import unnamed.DisplayMetricsHolder;

public final class MainActivity extends ReactActivityBase {
    public static final int DEFAULT_FLAG = 0;

    public MainActivity() {
        // The back-press callback is registered at construction, before any lifecycle method runs.
        backPressCallbacks.add(new BackPressCallback(this, 1));
    }


    @Override
    public final void invokeDefaultOnBackPressed() {
        // On API 30 and lower, back first tries to move the whole task to the background instead
        // of finishing; moveTaskToBack returns false when this activity is not the task root.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if(!moveTaskToBack(false)) {
                // For non-root activities, use the default implementation to finish them.
                super.invokeDefaultOnBackPressed();
            }
        } else {
            super.invokeDefaultOnBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDisplayMetrics();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdgeHelper edgeToEdgeHelper;
        // API 31 and higher get the API 31 helper; earlier versions use the base helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            edgeToEdgeHelper = new EdgeToEdgeHelperApi31(this);
        } else {
            edgeToEdgeHelper = new EdgeToEdgeHelper(this);
        }
        edgeToEdgeHelper.apply();
        ReactMarker.addListener(ReactMarkerSetup.markerListener);
        View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ActivityPreDrawListener(content, 1));
        edgeToEdgeHelper.addCallback(new ReadyCallback(4));
        super.onCreate(null);
    }


    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnPreDrawListener(new DecorPreDrawListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateDisplayMetrics();
    }

    public final void updateDisplayMetrics() {
        // Real metrics give the full display size, while the density fields are copied from the
        // resource metrics, so sizes are physical but scaling follows the app configuration;
        // running on resume and on configuration change refreshes the holder after rotation.
        DisplayMetrics initialDisplayMetrics = getResources().getDisplayMetrics();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getRealMetrics(realDisplayMetrics);

        realDisplayMetrics.density = initialDisplayMetrics.density;
        realDisplayMetrics.densityDpi = initialDisplayMetrics.densityDpi;
        realDisplayMetrics.scaledDensity = initialDisplayMetrics.scaledDensity;

        DisplayMetricsHolder.metrics = realDisplayMetrics;
    }
}
