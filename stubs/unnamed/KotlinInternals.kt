// Stand-ins for Kotlin stdlib, kotlinx.coroutines and kotlin-metadata internals under machine names (flow
// collectors, refs, suspend lambdas, property references, literal values), with the members the app calls.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias eo1 = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias b21 = kotlinx.coroutines.flow.Flow<Any?>
typealias mk0 = kotlin.coroutines.Continuation<Any?>

/** A mutable reference (the collector's kept value). */
class u44(var x: Any? = null)

/** A mutable int reference. */
class s44(var x: Int = 0)

/** The marker for "no value kept yet". */
object zu5 { val a = Any() }

object jm0 { val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }

object bd7 {
    /** Throws the failure a resumed result carries. */
    fun b(result: Any?) { if (result is Result<*>) result.getOrThrow() }
}

object bi4 { fun o(message: String) { throw IllegalStateException(message) } }

/** Owner of a suspend action; [i] runs it with the given continuation. */
class ea0(val a: suspend () -> Unit) {
    companion object { fun i(owner: ea0, c: mk0): Any? = owner.a.startCoroutineUninterceptedOrReturn(c) }
}

/** A suspend lambda: [create] makes a runnable copy, [invokeSuspend] runs it, resumes continue it. */
abstract class sx4(val arity: Int, val completion: mk0?) : mk0 {
    abstract fun create(value: Any?, completion: mk0): mk0
    abstract fun invokeSuspend(result: Any?): Any?
    override val context get() = completion!!.context
    override fun resumeWith(result: Result<Any?>) {
        val r = try { invokeSuspend(result) } catch (e: Throwable) { return completion!!.resumeWith(Result.failure(e)) }
        if (r !== jm0.COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(r))
    }
}

/** Receives the bodies a module sends. */
fun interface il1 { fun b(body: Any?) }

/** A legacy event: the body, its hash and the send counter. */
data class qp0(val body: Any?, val hash: Int, val id: Int)

/** A module's event state: the send counter (g().b.y) and the legacy event queue (g0). */
class dr0 {
    class Counters(val y: Any? = AtomicInteger())
    class State(val b: Counters = Counters())
    class Events { val sent = ArrayList<qp0>(); fun A(event: qp0) { sent += event } }
    private val state = State()
    fun g() = state
    val g0 = Events()
}

abstract class l53(owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, flags)

class pn2(@JvmField val a: Int)

abstract class cn2 { abstract fun a(): Any? }

class ms5
