/*
 * Builds a not-yet-started continuation that, when first resumed, runs a suspend function with a
 * receiver and reports its outcome to completion without going through an interceptor. The
 * suppression lets the code reach internal coroutine classes and probeCoroutineCreated. Functions
 * compiled as BaseContinuationImpl build their own state machine through create; any other
 * function is wrapped in a small state machine keyed on label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        // An empty context gets RestrictedContinuationImpl, which is meant only for that context;
        // any other context goes to ContinuationImpl, which carries it.
        val context = probeCompletion.context
        // label: 0 = not started, 1 = started (may have suspended), 2 = finished
        if (context === EmptyCoroutineContext)
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            // label moves to 1 before the call, so a resume after the function
                            // suspends takes the next branch instead of starting it again.
                            label = 1
                            // A failure passed to the first resume is rethrown here, so the
                            // function never starts.
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            // The function suspended earlier; the value it resumed with is its
                            // result, and returning it completes this continuation.
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        else
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
    }
}

// Returns the intercepted continuation when this is a ContinuationImpl, otherwise this.
internal fun <T> Continuation<T>.unintercepted(): Continuation<T> {
    return (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this
}
