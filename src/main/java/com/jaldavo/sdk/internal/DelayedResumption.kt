/*
 * A scoped coroutine that, when run as a Runnable, cancels itself with a timeout exception built
 * from its time in milliseconds, the context's delay executor and itself.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation

private class DelayedResumption<U, T : U>(
    @JvmField val timeMillis: Long,
    uCont: Continuation<U>,
) : ScopedCoroutine<T>(uCont.context, uCont), Runnable {
    override fun run() {
        // Cancels this coroutine with a timeout exception
        cancelCoroutine(TimeoutRunner.createTimeoutException(timeMillis, context.getDelayExecutor(), this))
    }

    override fun describeState() = "${super.describeState()}(timeMillis=$timeMillis)"
}
