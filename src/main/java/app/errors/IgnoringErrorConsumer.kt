package app.errors

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

/**
 * Unwraps UndeliverableException and OnErrorNotImplementedException to their cause before handling.
 * Such wrappers without a cause are dropped.
 */
internal class IgnoringErrorConsumer : FilteringErrorConsumer() {
    override fun accept(t: Throwable) {
        val next = if (t is UndeliverableException || t is OnErrorNotImplementedException) {
            t.cause
        } else {
            t
        }

        // A wrapper without a cause is dropped; only one level of wrapping is removed.
        if (next != null) {
            super.accept(next)
        }
    }
}
