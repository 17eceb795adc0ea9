// Stand-in for the app's JavaScript side: starts the app under Robolectric, then does, line by line,
// what the JavaScript would do with the native modules and views, printing results and events.
package launcher

import android.app.Activity
import android.app.ActivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.facebook.react.bridge.ReactMarker
import com.pritelio.xiaoda.MainActivity
import com.pritelio.xiaoda.MainApplication
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.FunctionDefinition
import expo.modules.kotlin.modules.ViewDefinitionBuilder
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import unnamed.ApplicationReactHost

object Launcher {
  private val out = Collections.synchronizedList(mutableListOf<String>())
  private val worker = Executors.newCachedThreadPool()
  var lastView: View? = null
  val host: ApplicationReactHost get() = (RuntimeEnvironment.getApplication() as MainApplication).reactHost

  fun start(): Activity {
    // The device has an on-device platform recognizer (hostshadows.ShadowOnDeviceRecognizer), and the
    // memory of a phone that affords a spare web shell document.
    ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true)
    // This is a fixed 4 GiB (4 shl 30 = 4294967296 bytes) of total memory, where a device reports
    // its own.
    val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30 }
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    host.appContext.eventListener = { name, body -> out += "event $name ${json(body)}" }
    lastView = null
    out.clear()
    // The JavaScript side has rendered its first content.
    ReactMarker.logMarker("CONTENT_APPEARED")
    return activity
  }

  /** `Module.function [args]`, `Module.view {props}`, `Module.view.props {props}`, `Module.view.fn [args]`, `Module.view.unmount`. */
  fun run(line: String): List<String> {
    var result: String? = null
    val command = line.trim().substringBefore(' ')
    val rest = line.trim().substringAfter(' ', "").ifBlank { null }
    try {
      val names = command.split('.')
      val module = host.getModule(names[0]) ?: error("no module ${names[0]}")
      if (names[1] != "view") {
        val function = module.functions[names[1]] ?: error("no function ${names[1]}")
        result = json(call(function, args(rest)))
      } else {
        @Suppress("UNCHECKED_CAST") val view = module.view as ViewDefinitionBuilder<View>
        when (val name = names.getOrNull(2)) {
          null -> {
            val created = view.create(host.rootView.context, host.appContext)
            host.rootView.addView(created)
            lastView = created
            props(view, JSONObject(rest ?: "{}"))
          }
          "props" -> props(view, JSONObject(rest ?: "{}"))
          "unmount" -> lastView!!.let { (it.parent as ViewGroup).removeView(it); view.onDestroy(it) }
          else -> {
            val function = view.functions[name] ?: error("no view function $name")
            result = json(call(function, listOf(lastView) + args(rest)))
          }
        }
      }
    } catch (e: Throwable) {
      // Where the JavaScript side would get the failure thrown or rejected, it prints as a line
      // instead. The CodedException's code is used, or else the class name: an unknown module
      // gives "error IllegalStateException: no module X".
      result = "error ${(e as? CodedException)?.code ?: e.javaClass.simpleName}: ${e.message}"
    }
    // What the call set going on the main thread runs, and its events print, before the result.
    shadowOf(Looper.getMainLooper()).idle()
    result?.let { out += it }
    // Events sent since the last command print with this one.
    return synchronized(out) { out.toList().also { out.clear() } }
  }

  private fun args(json: String?) = JSONArray(json ?: "[]").let { a -> List(a.length()) { a.get(it) } }

  private fun props(view: ViewDefinitionBuilder<View>, props: JSONObject) {
    val target = lastView!!
    for (key in props.keys()) view.props[key]?.let { (type, set) -> set(target, convert(props.get(key), type)) }
    view.onUpdate(target)
  }

  /** Runs a function as the JavaScript side would: an async one off the main thread, awaited. */
  private fun call(function: FunctionDefinition, args: List<Any?>): Any? {
    val converted = args.mapIndexed { i, arg -> if (arg is View) arg else convert(arg, function.argTypes[i]) }
    if (!function.async) return runBlocking { function.body(converted) }
    val task = worker.submit(Callable { runBlocking { function.body(converted) } })
    // Robolectric's main looper runs only when idled, unlike a device's. While an async body runs
    // on the worker, this loop drains main-thread work every millisecond, so a body that waits on
    // the main thread can finish.
    while (!task.isDone) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(1)
    }
    try {
      return task.get()
    } catch (e: ExecutionException) {
      throw e.cause!!
    }
  }

  private fun convert(value: Any?, type: Class<*>): Any? = when {
    value == null || value == JSONObject.NULL -> null
    // Bytes come as JSON number arrays, each number keeping its low 8 bits (255 becomes -1); json
    // prints them back masked to 0..255.
    type == ByteArray::class.java -> (value as JSONArray).let { a -> ByteArray(a.length()) { a.getInt(it).toByte() } }
    type == Int::class.java || type == Integer::class.java -> (value as Number).toInt()
    type == Long::class.java || type == java.lang.Long::class.java -> (value as Number).toLong()
    type == Double::class.java || type == java.lang.Double::class.java -> (value as Number).toDouble()
    type == String::class.java -> value.toString()
    value is JSONObject -> value.keys().asSequence().associateWith { convert(value.get(it), Any::class.java) }
    value is JSONArray -> List(value.length()) { convert(value.get(it), Any::class.java) }
    else -> value
  }

  fun json(value: Any?): String = when (value) {
    null, Unit, JSONObject.NULL -> "null"
    is ByteArray -> value.joinToString(",", "[", "]") { (it.toInt() and 255).toString() }
    is String -> JSONObject.quote(value)
    is Number, is Boolean -> value.toString()
    is Map<*, *> -> value.entries.joinToString(",", "{", "}") { JSONObject.quote(it.key.toString()) + ":" + json(it.value) }
    is Iterable<*> -> value.joinToString(",", "[", "]") { json(it) }
    is Array<*> -> value.joinToString(",", "[", "]") { json(it) }
    else -> JSONObject.quote(value.toString())
  }
}

/** The app's run: reads commands from standard input until it ends. */
@RunWith(RobolectricTestRunner::class)
class LauncherSession {
  @Test
  fun session() {
    Launcher.start()
    System.`in`.bufferedReader().lineSequence().filter { it.isNotBlank() }.forEach { line ->
      Launcher.run(line).forEach(::println)
    }
  }
}

fun main() {
  val result = JUnitCore.runClasses(LauncherSession::class.java)
  result.failures.forEach { System.err.println(it.trace) }
  exitProcess(if (result.wasSuccessful()) 0 else 1)
}
