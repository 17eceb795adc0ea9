// Stand-in for React Native's view event base class (com.facebook.react.uimanager.events.Event).
package com.facebook.react.uimanager.events

import com.facebook.react.bridge.WritableMap

abstract class Event(val surfaceId: Int, val viewTag: Int) {
    abstract fun getEventName(): String

    open fun getEventData(): WritableMap? = null
}
