// Stand-in for Expo modules core: a module, its definition DSL and the definitions the host calls.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package expo.modules.kotlin.modules

import android.content.Context
import android.view.View
import expo.modules.kotlin.AppContext
import kotlin.reflect.KClass

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData

  fun sendEvent(name: String, body: Map<String, Any?>? = null) = appContext.emit(name, body)
}

/** A function JavaScript can call: its argument types, and whether it runs off the JavaScript thread. */
class FunctionDefinition(val async: Boolean, val argTypes: List<Class<*>>, val body: suspend (List<Any?>) -> Any?)

open class ObjectDefinitionBuilder {
  val functions = mutableMapOf<String, FunctionDefinition>()
  val events = mutableListOf<String>()

  fun Events(vararg names: String) { events += names }

  fun add(name: String, async: Boolean, types: List<Class<*>>, body: suspend (List<Any?>) -> Any?) {
    functions[name] = FunctionDefinition(async, types, body)
  }

  /**
   * Arguments are cast as they stand and their count is not checked, whereas Expo converts each
   * one to its declared type and rejects a wrong count. These overloads also stop at two
   * arguments, while Expo's go up to eight.
   */
  inline fun <reified R> Function(name: String, crossinline body: () -> R) =
    add(name, false, listOf()) { body() }
  @kotlin.internal.LowPriorityInOverloadResolution
  inline fun <reified R, reified P0> Function(name: String, crossinline body: (P0) -> R) =
    add(name, false, listOf(P0::class.java)) { body(it[0] as P0) }
  @kotlin.internal.LowPriorityInOverloadResolution
  inline fun <reified R, reified P0, reified P1> Function(name: String, crossinline body: (P0, P1) -> R) =
    add(name, false, listOf(P0::class.java, P1::class.java)) { body(it[0] as P0, it[1] as P1) }

  inline fun <reified R> AsyncFunction(name: String, crossinline body: () -> R) =
    add(name, true, listOf()) { body() }
  @kotlin.internal.LowPriorityInOverloadResolution
  inline fun <reified R, reified P0> AsyncFunction(name: String, crossinline body: (P0) -> R) =
    add(name, true, listOf(P0::class.java)) { body(it[0] as P0) }
  @kotlin.internal.LowPriorityInOverloadResolution
  inline fun <reified R, reified P0, reified P1> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
    add(name, true, listOf(P0::class.java, P1::class.java)) { body(it[0] as P0, it[1] as P1) }
  @kotlin.internal.LowPriorityInOverloadResolution
  inline fun <reified R, reified P0, reified P1, reified P2> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) =
    add(name, true, listOf(P0::class.java, P1::class.java, P2::class.java)) { body(it[0] as P0, it[1] as P1, it[2] as P2) }

  fun AsyncFunction(name: String) = AsyncFunctionBuilder(this, name)
}

/** `AsyncFunction("name") Coroutine { ... }`: a suspending function. */
class AsyncFunctionBuilder(val owner: ObjectDefinitionBuilder, val name: String) {
  inline infix fun <reified R> Coroutine(crossinline body: suspend () -> R) =
    owner.add(name, true, listOf()) { body() }
  @kotlin.internal.LowPriorityInOverloadResolution
  inline infix fun <reified R, reified P0> Coroutine(crossinline body: suspend (P0) -> R) =
    owner.add(name, true, listOf(P0::class.java)) { body(it[0] as P0) }
  @kotlin.internal.LowPriorityInOverloadResolution
  inline infix fun <reified R, reified P0, reified P1> Coroutine(crossinline body: suspend (P0, P1) -> R) =
    owner.add(name, true, listOf(P0::class.java, P1::class.java)) { body(it[0] as P0, it[1] as P1) }
}

class ModuleDefinitionBuilder : ObjectDefinitionBuilder() {
  var name = ""
  val onCreate = mutableListOf<() -> Unit>()
  var view: ViewDefinitionBuilder<*>? = null

  fun Name(name: String) { this.name = name }

  fun OnCreate(body: () -> Unit) { onCreate += body }

  fun <V : View> View(viewClass: KClass<V>, block: ViewDefinitionBuilder<V>.() -> Unit) {
    view = ViewDefinitionBuilder(viewClass).apply(block)
  }
}

/** A module's native view: made from (Context, AppContext), its props, its functions and its life events. */
class ViewDefinitionBuilder<V : View>(val viewClass: KClass<V>) : ObjectDefinitionBuilder() {
  val props = mutableMapOf<String, Pair<Class<*>, (View, Any?) -> Unit>>()
  var onUpdate: (V) -> Unit = {}
  var onDestroy: (V) -> Unit = {}

  @Suppress("UNCHECKED_CAST")
  inline fun <reified T> Prop(name: String, crossinline body: (V, T) -> Unit) {
    // The value is cast to T as it comes, whereas Expo first converts it to T.
    props[name] = T::class.java to { view, value -> body(view as V, value as T) }
  }

  fun OnViewDidUpdateProps(body: (V) -> Unit) { onUpdate = body }

  fun OnViewDestroys(body: (V) -> Unit) { onDestroy = body }

  fun create(context: Context, appContext: AppContext): V =
    viewClass.java.getDeclaredConstructor(Context::class.java, AppContext::class.java)
      .apply { isAccessible = true }.newInstance(context, appContext)
}

typealias ModuleDefinitionData = ModuleDefinitionBuilder

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block)
