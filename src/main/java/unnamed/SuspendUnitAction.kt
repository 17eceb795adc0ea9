/*
 * Implements a two-argument suspend block as a resumable state machine: invoke casts its
 * arguments, builds a fresh copy through create and starts that copy, so the receiving instance's
 * label is never advanced by invoke itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that runs [ea0.i] on [owner] and then completes with Unit.
 * [mode] only selects which copy [create] makes.
 */
class SuspendUnitAction(
    @JvmField val owner: ea0,
    completion: Continuation<Any?>?,
    @JvmField val mode: Int,
) : sx4(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = when (mode) {
        0 -> SuspendUnitAction(owner, completion, 0)
        else -> SuspendUnitAction(owner, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<Any?>
        return (create(scope, completion) as SuspendUnitAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                bd7.b(result)
                // Label moves to 1 before the call, so a resumption after suspension goes to the
                // second branch and skips a repeated ea0.i call.
                label = 1
                if (ea0.i(owner, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> bd7.b(result)
            else -> {
                // Reached only when label is neither 0 nor 1; it then returns null instead of
                // Unit.
                bi4.o("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
