/*
 * On resume, this continuation stores the result, sets the top bit of label and calls
 * receiveCatchingSuspendImpl again. An outcome identical to iX1.f() is returned as it is; any
 * other outcome is wrapped by AR.b.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
internal class ReceiveCatchingContinuation<E>(
    private val channel: YJ<E>,
    continuation: Continuation<*>
) : kf0(continuation as Continuation<Any?>) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val outcome = channel.receiveCatchingSuspendImpl(this)
        if (outcome === iX1.f()) {
            return outcome
        }
        return AR.b(outcome)
    }
}
