// Stand-in for the Android system's part in starting a service, which Robolectric only records: a
// started service is created once, gets each start intent in onStartCommand on the main thread, and is
// destroyed once it stops itself. Applied through robolectric.properties (shadows=).
package hostshadows

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

@Implements(className = ShadowContextImpl.CLASS_NAME)
class ShadowServiceStart : ShadowContextImpl() {
    @Implementation
    override fun startService(service: Intent): ComponentName? {
        val name = super.startService(service)
        Handler(Looper.getMainLooper()).post { deliver(Intent(service)) }
        return name
    }

    companion object {
        private val running = mutableMapOf<String, ServiceController<out Service>>()
        private var startId = 0

        // Services are kept per application, as each test runs a new one.
        private fun deliver(intent: Intent) {
            val name = intent.component?.className ?: return
            val key = "${System.identityHashCode(RuntimeEnvironment.getApplication())} $name"
            val controller = running.getOrPut(key) {
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
            }
            controller.withIntent(intent).startCommand(0, ++startId)
            if (shadowOf(controller.get()).isStoppedBySelf) running.remove(key)?.destroy()
        }
    }
}
