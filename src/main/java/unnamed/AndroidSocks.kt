package unnamed

import android.content.Context
import java.net.InetAddress
import java.net.ServerSocket

// A loopback port free when first asked, kept in the module's preferences.
fun androidSocks(ctx: Context): String {
    val prefs = ctx.getSharedPreferences("xiaoda-tailnet", Context.MODE_PRIVATE)
    val loopback = InetAddress.getLoopbackAddress()
    var port = prefs.getInt("socks_port", 0)
    if (port == 0) {
        port = ServerSocket(0, 1, loopback).use { it.localPort }
        prefs.edit().putInt("socks_port", port).apply()
    }
    return "${loopback.hostAddress}:$port"
}
