/*
 * Gives JS two synchronous checks: whether the Play Store app is installed and enabled, and
 * whether this app was installed by it. Both return false when there is no React context or the
 * package lookup fails.
 */
package expo.modules.orcaplaystorepresence

import android.content.pm.PackageManager
import android.os.Build

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

private const val PLAY_STORE_PACKAGE: String = "com.android.vending"

class OrcaPlayStorePresenceModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("OrcaPlayStorePresence")

    Function("isPlayStoreInstalled") {
      val context = appContext.reactContext ?: return@Function false
      val packageManager = context.packageManager ?: return@Function false
      return@Function try {
        // An installed but disabled Play Store also yields false.
        packageManager.getApplicationInfo(PLAY_STORE_PACKAGE, 0).enabled
      } catch (_: PackageManager.NameNotFoundException) {
        false
      }
    }

    Function("isInstalledByPlayStore") {
      val context = appContext.reactContext ?: return@Function false
      val packageManager = context.packageManager
      return@Function try {
        // API 30 and above read the installer from getInstallSourceInfo, while older versions use
        // the deprecated call. A null installer compares unequal, so the result is false.
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
          @Suppress("DEPRECATION")
          packageManager.getInstallerPackageName(context.packageName)
        }

        installer == PLAY_STORE_PACKAGE
      } catch (_: PackageManager.NameNotFoundException) {
        false
      }
    }
  }
}
