package unnamed

import android.content.SharedPreferences

/** The auth key and control URL kept in the module's "xiaoda-tailnet" preferences. */
object TailnetSecrets {
    // A key given to enable waits as pending until a start consumes it; it is then kept as the last key.
    fun save(prefs: SharedPreferences, authKey: String, controlUrl: String) =
        prefs.edit().putString("pending_auth_key", authKey).putString("control_url", controlUrl).apply()

    fun consumeAuthKey(prefs: SharedPreferences): String? {
        val key = prefs.getString("pending_auth_key", null) ?: return null
        prefs.edit().remove("pending_auth_key").putString("auth_key", key).apply()
        return key
    }

    fun readAuthKey(prefs: SharedPreferences): String? = prefs.getString("auth_key", null)

    fun getControlUrl(prefs: SharedPreferences): String? = prefs.getString("control_url", null)
}
