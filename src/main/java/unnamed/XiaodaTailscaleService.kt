/*
 * A started Android service built around a tailnet node held in a static field. setIpn stores the
 * node. A start intent from intentStart logs it in with the intent's control and key extras, and
 * any other intent stops the service. onBind returns null, so the service cannot be bound.
 */
package unnamed

import ai.xiaoda.tailnet.Node
import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Carries the running tailnet node: a start intent logs the held node in, a stop intent ends the service. */
class XiaodaTailscaleService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, a stop intent or any other action stops the service.
        if (intent?.action == ACTION_START) {
            // Without a held node the start does nothing.
            getIpn()?.login(intent.getStringExtra("control"), intent.getStringExtra("key"))
        } else {
            stopSelf()
        }
        // The service is not restarted with a null intent after the process is killed.
        return START_NOT_STICKY
    }

    companion object {
        private const val ACTION_START = "unnamed.XiaodaTailscaleService.START"
        private const val ACTION_STOP = "unnamed.XiaodaTailscaleService.STOP"

        /**
         * Volatile, so a node set on one thread is seen by onStartCommand on the main thread.
         */
        @Volatile
        private var ipn: Node? = null

        fun setIpn(node: Node?) {
            ipn = node
        }

        fun getIpn() = ipn

        fun intentStart(socksAddr: String, control: String?, key: String?, logDir: String, dataDir: String): Intent =
            intent(ACTION_START).putExtra("socks", socksAddr).putExtra("control", control).putExtra("key", key)
                .putExtra("logDir", logDir).putExtra("dataDir", dataDir)

        fun intentStop() = intent(ACTION_STOP)

        /**
         * Targets the service explicitly by package and class name.
         */
        private fun intent(action: String) =
            Intent(action).setClassName("com.pritelio.xiaoda", XiaodaTailscaleService::class.java.name)
    }
}
