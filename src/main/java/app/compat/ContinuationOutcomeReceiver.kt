/*
 * Adapts a coroutine Continuation to the platform OutcomeReceiver callback: onResult resumes with
 * the value and onError resumes by throwing the error. Because the class extends AtomicBoolean,
 * toString reports whether an outcome has arrived.
 */
package app.compat

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// The atomic flag makes sure the continuation is resumed at most once.
internal class ContinuationOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>,
) : AtomicBoolean(), OutcomeReceiver<R, E> {

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
