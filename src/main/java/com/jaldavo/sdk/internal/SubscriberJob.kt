/*
 * Forwards this coroutine's end to a subscriber. Failures it cannot hand over go to
 * ExceptionReporter with the coroutine's context.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine that reports its completion or failure to the specified subscriber.
 */
private class SubscriberJob(
    parentContext: CoroutineContext,
    private val subscriber: Subscriber
) : AbstractCoroutine<Unit>(parentContext, false, true) {

    /**
     * If the subscriber throws, the error is reported and not rethrown.
     */
    override fun onCompleted(value: Unit) {
        try {
            subscriber.onComplete()
        } catch (e: Throwable) {
            ExceptionReporter.report(e, context)
        }
    }

    /**
     * If tryFail accepts the cause, nothing more happens. Otherwise the cause is reported, with
     * any error tryFail threw attached as suppressed.
     */
    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            if (subscriber.tryFail(cause)) {
                return
            }
        } catch (e: Throwable) {
            PlaceholderDialog.addSuppressed(cause, e)
        }
        ExceptionReporter.report(cause, context)
    }
}
