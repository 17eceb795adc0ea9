/*
 * Robolectric tests that launch the app and its main activity, then check start-up state kept in
 * static holders: release level, feature flags provider, SoLoader context, edge-to-edge, cached
 * package listeners, display metrics and back handling. The second test swaps in its own listeners
 * and configuration callback to check the order in which application events reach them, then
 * restores those statics.
 */
package apptest

import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.react.views.view.isEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader
import com.pritelio.xiaoda.MainActivity
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppLifecycleListener
import unnamed.BaseFeatureFlagsProvider
import unnamed.CallbackHolder
import unnamed.DisplayMetricsHolder
import unnamed.ListenerBlock
import unnamed.PackageHolder
import unnamed.ReleaseChannel
import unnamed.ReleaseLevelHolder

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  @Test
  fun startsTheAppAndItsActivity() {
    val activity = Launcher.start() as MainActivity
    val app = RuntimeEnvironment.getApplication()
    assertEquals(ReleaseChannel.STABLE, ReleaseLevelHolder.current)
    assertEquals(BaseFeatureFlagsProvider::class.java, ReactNativeFeatureFlagsCxxInterop.provider!!.javaClass)
    assertSame(app, SoLoader.context)
    assertTrue(isEdgeToEdgeFeatureFlagOn)
    // Listeners are cached once; a configuration change must reuse the same instance rather than
    // rebuild it.
    val listeners = PackageHolder.cachedListeners
    app.onConfigurationChanged(Configuration())
    assertSame(listeners, PackageHolder.cachedListeners)

    // Edge-to-edge window; the first pre-draw ran the ready callback.
    assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
    // The ready callbacks were consumed by the first decor pre-draw.
    assertTrue(activity.edgeToEdgeHelper.callbacks.isEmpty())

    // Clearing the metrics proves the activity's configuration change fills them again from the
    // real display.
    DisplayMetricsHolder.metrics = null
    activity.onConfigurationChanged(Configuration())
    val real = DisplayMetrics().also { activity.windowManager.defaultDisplay.getRealMetrics(it) }
    assertEquals(real.widthPixels, DisplayMetricsHolder.metrics.widthPixels)
    assertEquals(activity.resources.displayMetrics.density, DisplayMetricsHolder.metrics.density)

    // With no registered back callbacks, the default handling finishes the activity.
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun packageListenersGetCreateAndEachConfigurationChange() {
    val app = RuntimeEnvironment.getApplication()
    val calls = mutableListOf<String>()
    val listener = object : AppLifecycleListener {
      override fun onCreate(application: android.app.Application) { calls += "create" }
      override fun onConfigurationChanged(newConfig: Configuration) { calls += "change" }
    }
    val cached = PackageHolder.cachedListeners
    // The same listener listed twice is called twice for each event.
    PackageHolder.cachedListeners = listOf(listener, listener)
    CallbackHolder.configurationCallbacks += ListenerBlock { calls += "callback" }
    try {
      app.onCreate()
      app.onConfigurationChanged(Configuration())
      // Application creation reaches every package listener; a configuration change reaches the
      // package listeners before the configuration callbacks.
      assertEquals(listOf("create", "create", "change", "change", "callback"), calls)
    } finally {
      PackageHolder.cachedListeners = cached
      CallbackHolder.configurationCallbacks.clear()
    }
  }
}
