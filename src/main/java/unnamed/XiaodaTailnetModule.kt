/*
 * Exposes an Expo module that lets JavaScript turn a tailnet connection on and off, log out, and
 * query status. Events reach JavaScript as "onTailnetEvent". The enabled flag lives in the
 * "xiaoda-tailnet" SharedPreferences and is mirrored into RunState.isEnabled. The live IPN handle
 * is kept in XiaodaTailscaleService's static slot, which disable, logout and status read back.
 * enable saves the secrets, creates the IPN, marks it enabled, registers it, starts the service,
 * and only then starts the IPN.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.File

class XiaodaTailnetModule : Module() {
    override fun definition() = ModuleDefinition {
        Name("XiaodaTailnet")

        // Restores the in-memory flag from preferences on creation, defaulting to false.
        OnCreate {
            RunState.isEnabled = prefs().getBoolean("is_enabled", false)
        }

        Function<Any?>("isEnabled") {
            prefs().getBoolean("is_enabled", false)
        }

        Function<Any?>("controlUrl") {
            TailnetSecrets.getControlUrl(prefs())
        }

        AsyncFunction("enable") { authKey: String, controlUrl: String ->
            val ctx = appContext.reactContext ?: run {
                sendEvent("onTailnetEvent", mapOf("type" to "error", "message" to "no context"))
                return@AsyncFunction
            }
            val prefs = prefs()
            TailnetSecrets.save(prefs, authKey, controlUrl)
            val stateDir = stateDir
            // The key comes from consumeAuthKey when that returns non-null, otherwise from
            // readAuthKey.
            val key = TailnetSecrets.consumeAuthKey(prefs) ?: TailnetSecrets.readAuthKey(prefs)
            val control = TailnetSecrets.getControlUrl(prefs)

            // Every payload the manager emits is forwarded unchanged as an onTailnetEvent.
            val manager = IPNManager({ payload ->
                sendEvent("onTailnetEvent", payload)
            })

            val ipn = manager.create(stateDir, hostName)
            setEnabled(true)
            // Stored before the service starts, so later calls can reach this instance through
            // getIpn.
            XiaodaTailscaleService.setIpn(ipn)

            ctx.startService(XiaodaTailscaleService.intentStart(
                socksAddr = androidSocks(ctx),
                control = control,
                key = key,
                logDir = stateDir,
                dataDir = stateDir
            ))

            ipn.start()
        }

        AsyncFunction("disable") {
            val ctx = appContext.reactContext ?: return@AsyncFunction
            setEnabled(false)
            ctx.startService(XiaodaTailscaleService.intentStop())
            XiaodaTailscaleService.getIpn()?.stop()
            // Holds the call open for 800 ms after the stop is requested before it completes.
            Thread.sleep(800)
        }

        AsyncFunction("logout") {
            // Does nothing when no IPN is registered or no React context exists.
            val ipn = XiaodaTailscaleService.getIpn() ?: return@AsyncFunction
            val ctx = appContext.reactContext ?: return@AsyncFunction
            setEnabled(false)
            ctx.startService(XiaodaTailscaleService.intentStop())
            ipn.logout()
            // Clearing the slot makes later status calls report null state and no peers.
            XiaodaTailscaleService.setIpn(null)
            sendEvent("onTailnetEvent", mapOf("type" to "logout"))
        }

        AsyncFunction("status") {
            val ipn = XiaodaTailscaleService.getIpn()
            // With no IPN, peers is an empty list, the other IPN fields are null, and only the
            // first tail IP is returned.
            mapOf(
                "isEnabled" to RunState.isEnabled,
                "peers" to (ipn?.netmapPeers() ?: emptyList<String>()),
                "stateLabel" to ipn?.stateLabel,
                "isRunning" to ipn?.isRunning,
                "tailIP" to ipn?.tailIP?.firstOrNull()
            )
        }

        AsyncFunction("recentLogs") {
            emptyList<String>()
        }

        Function("forward") { ip: String ->
            0
        }
    }

    private fun prefs(): SharedPreferences {
        // Throws IllegalStateException when no React context is attached.
        val context = appContext.reactContext?.applicationContext ?: error("no context")
        return context.getSharedPreferences("xiaoda-tailnet", Context.MODE_PRIVATE)
    }

    private fun setEnabled(enabled: Boolean) {
        RunState.isEnabled = enabled
        // The in-memory flag changes at once, while apply() persists the preference
        // asynchronously.
        prefs().edit().putBoolean("is_enabled", enabled).apply()
    }

    private val stateDir: String
        get() {
            val context = appContext.reactContext?.applicationContext ?: error("no context")
            // Android excludes noBackupFilesDir from automatic backup.
            return File(context.noBackupFilesDir, "tailnet").absolutePath
        }

    private val hostName: String
        get() {
            // Example: "Pixel 7 Pro" becomes "pixel-7-pro" and then "xiaoda-pixel-7-pro". A model
            // with no letters or digits yields "xiaoda-android", and the result is capped at 63
            // characters.
            val model = Build.MODEL.lowercase()
                .replace(Regex("[^a-z0-9]+"), "-")
                .trim('-')
            return ("xiaoda-" + model.ifEmpty { "android" }).take(63)
        }
}
