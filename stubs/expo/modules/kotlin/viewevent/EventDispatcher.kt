// Stand-in for Expo modules core: a view event, named after the property that holds it.
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

class EventDispatcher<T> {
  operator fun getValue(view: ExpoView, property: KProperty<*>) = ViewEventCallback<T>(property.name, view)
}

class ViewEventCallback<T>(private val name: String, private val view: ExpoView) {
  operator fun invoke(arg: T) = view.appContext.emit(name, arg)
}
