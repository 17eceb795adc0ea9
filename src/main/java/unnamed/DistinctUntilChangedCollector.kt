package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector with two modes. Mode 0 forwards a value only when it differs from
 * the last one kept in [state]; mode 1 forwards every value and stores a
 * failure of [downstream] in [state] before rethrowing it.
 */
class DistinctUntilChangedCollector : FlowCollector<Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val state: Ref.ObjectRef<Any?>

    @JvmField
    val downstream: FlowCollector<Any?>

    constructor(source: Flow<Any?>, state: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        mode = 0
        this.state = state
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector<Any?>, state: Ref.ObjectRef<Any?>) {
        mode = 1
        this.downstream = downstream
        this.state = state
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val oldSignal = state.element
                // The zu5.a marker in state means no value is kept yet, so the next value is
                // forwarded whatever it equals.
                if (oldSignal === zu5.a || oldSignal != value) {
                    // State is updated before emitting, so a value whose emit throws still counts
                    // as kept.
                    state.element = value
                    downstream.emit(value)
                }
            }
            else -> {
                try {
                    downstream.emit(value)
                } catch (e: Throwable) {
                    state.element = e
                    throw e
                }
            }
        }
    }
}
