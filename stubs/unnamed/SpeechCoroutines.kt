// Stand-in for kotlinx.coroutines internals under machine names that SpeechSession and
// MlKitSpeechEngine call: async with its Deferred and Job, a timeout, and the flow builders and
// operators; each hands on to the public kotlinx.coroutines API that does that work.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withTimeout

typealias wu = BufferOverflow

/** Deferred: h is await. */
interface gv0 { suspend fun h(): Any? }

/** The job behind a Deferred: G is invokeOnCompletion, f is cancel. */
class lg2(private val job: Deferred<Any?>) : gv0 {
    override suspend fun h(): Any? = job.await()
    fun G(handler: (Throwable?) -> Unit) = job.invokeOnCompletion(handler)
    fun f(cause: CancellationException?) = job.cancel(cause)
}

/** async(scope, context, block, defaults mask): a null context is the default one. */
object k16 {
    fun a(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Any?, mask: Int): gv0 =
        lg2(scope.async(context ?: EmptyCoroutineContext, block = block))
}

/** withTimeout. */
object ug7 {
    suspend fun <T> b(millis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(millis, block)
}

/** EmptyCoroutineContext. */
object x71 { val x: CoroutineContext = EmptyCoroutineContext }

/** flowOf(value). */
class i2(value: Any?) : Flow<Any?> by flowOf(value)

/** channelFlow with its context, capacity and overflow. */
class py(block: df7, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
    Flow<Any?> by channelFlow<Any?>({ block.invoke(this) }).buffer(capacity, overflow).flowOn(context)

/** flow { }. */
class r24(block: tt6) : Flow<Any?> by flow({ block.invoke(this) })

/** onCompletion. */
class io1(upstream: Flow<Any?>, action: ky6) : Flow<Any?> by upstream.onCompletion({ action.invoke(it) })

/** The merged flow operators; kind 22 is catch. */
class l40(kind: Int, upstream: Flow<Any?>, action: dg6) : Flow<Any?> by upstream.catch({ action.invoke(this, it) })
