// Stand-in for Expo modules core: the context a module reaches its host through.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context

class AppContext(val reactContext: Context?) {
  var currentActivity: Activity? = null

  /** The JavaScript side's event emitter: every module and view event goes through here. */
  var eventListener: (String, Any?) -> Unit = { _, _ -> }

  fun emit(name: String, body: Any?) = eventListener(name, body)
}
