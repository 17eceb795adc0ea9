/*
 * Drives the OrcaPlayStorePresence module through Launcher and checks its two answers against
 * Robolectric's shadow package manager. The store package is installed first disabled and then
 * enabled. After that, the app's recorded install source is switched between the store and another
 * installer.
 */
package apptest

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayStoreTest {
  /**
   * The call must print exactly one line, because single() throws when there are none or several.
   */
  private fun run(name: String) = Launcher.run("OrcaPlayStorePresence.$name").single()

  @Test
  fun playStorePresenceAndInstaller() {
    Launcher.start()
    val app = RuntimeEnvironment.getApplication()
    val packages = shadowOf(app.packageManager)
    assertEquals("false", run("isPlayStoreInstalled"))
    // An installed but disabled store package still answers "false", so presence depends on the
    // enabled flag as well as installation.
    val store = ApplicationInfo().apply { packageName = "com.android.vending"; enabled = false }
    packages.installPackage(PackageInfo().apply { packageName = "com.android.vending"; applicationInfo = store })
    assertEquals("false", run("isPlayStoreInstalled"))
    // The same ApplicationInfo is flipped to enabled and installed again, and the answer becomes
    // "true".
    store.enabled = true
    packages.installPackage(PackageInfo().apply { packageName = "com.android.vending"; applicationInfo = store })
    assertEquals("true", run("isPlayStoreInstalled"))

    assertEquals("false", run("isInstalledByPlayStore"))
    // The answer follows the most recently set installer, so switching to another store at the
    // next step turns it back to "false".
    packages.setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
    assertEquals("true", run("isInstalledByPlayStore"))
    packages.setInstallSourceInfo(app.packageName, "com.other.store", "com.other.store")
    assertEquals("false", run("isInstalledByPlayStore"))
  }
}
