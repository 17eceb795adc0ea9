// Stand-in for React Native's bridge classes: ReactContext, ReadableMap, WritableMap, Arguments.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

open class ReactContext(base: Context) : ContextWrapper(base)

interface ReadableMap {
    fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
    fun putBoolean(key: String, value: Boolean)
}

object Arguments {
    /** A WritableMap over a plain map. */
    @JvmStatic fun createMap(): WritableMap = object : WritableMap {
        private val map = LinkedHashMap<String, Any?>()
        override fun toHashMap() = HashMap(map)
        override fun putBoolean(key: String, value: Boolean) { map[key] = value }
    }
}
