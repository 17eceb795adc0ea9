package unnamed

/**
 * Collector with two modes. Mode 0 forwards a value only when it differs from
 * the last one kept in [state]; mode 1 forwards every value and stores a
 * failure of [downstream] in [state] before rethrowing it.
 */
class DistinctUntilChangedCollector : eo1 {
    @JvmField
    val mode: Int

    @JvmField
    val state: u44

    @JvmField
    val downstream: eo1

    constructor(source: b21, state: u44, downstream: eo1) {
        mode = 0
        this.state = state
        this.downstream = downstream
    }

    constructor(downstream: eo1, state: u44) {
        mode = 1
        this.downstream = downstream
        this.state = state
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val oldSignal = state.x
                // The zu5.a marker in state means no value is kept yet, so the next value is
                // forwarded whatever it equals.
                if (oldSignal === zu5.a || oldSignal != value) {
                    // State is updated before emitting, so a value whose emit throws still counts
                    // as kept.
                    state.x = value
                    downstream.emit(value)
                }
            }
            else -> {
                try {
                    downstream.emit(value)
                } catch (e: Throwable) {
                    state.x = e
                    throw e
                }
            }
        }
    }
}
