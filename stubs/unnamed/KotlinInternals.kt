// Stand-ins for Kotlin stdlib, kotlinx.coroutines and kotlin-metadata internals under machine names (the
// "no value" marker, suspend lambdas, literal values, event state), with the members the app calls.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The marker for "no value kept yet". */
object zu5 { val a = Any() }

object bd7 {
    /** Throws the failure a resumed result carries. */
    fun b(result: Any?) { if (result is Result<*>) result.getOrThrow() }
}

object bi4 { fun o(message: String) { throw IllegalStateException(message) } }

/** Owner of a suspend action; [i] runs it with the given continuation. */
class ea0(val a: suspend () -> Unit) {
    companion object { fun i(owner: ea0, c: Continuation<Any?>): Any? = owner.a.startCoroutineUninterceptedOrReturn(c) }
}

/** A suspend lambda: [create] makes a runnable copy, [invokeSuspend] runs it, resumes continue it. */
abstract class sx4(val arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?>
    abstract fun invokeSuspend(result: Any?): Any?
    override val context get() = completion!!.context
    override fun resumeWith(result: Result<Any?>) {
        val r = try { invokeSuspend(result) } catch (e: Throwable) { return completion!!.resumeWith(Result.failure(e)) }
        if (r !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(r))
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

class pn2(@JvmField val a: Int)

abstract class cn2 { abstract fun a(): Any? }

class ms5
