/*
 * Job handle that passes the cause of each invocation straight to the given handler.
 */
package com.jaldavo.sdk.internal

private class InvokeOnCancel(
    private val handler: (Throwable?) -> Unit,
) : com.jaldavo.sdk.internal.JobHandleBase() {
    override fun isOnCancelling() = false

    override fun invoke(cause: Throwable?) = handler(cause)
}
