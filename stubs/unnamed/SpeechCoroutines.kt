// Stand-in for kotlinx.coroutines internals under machine names that MlKitSpeechEngine calls: the
// flow builders and operators; each hands on to the public kotlinx.coroutines API that does that work.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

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
