/*
 * Job handle that, when invoked, cancels the child continuation with the cause the child derives
 * from job and ignores the cause passed in.
 */
package com.jaldavo.sdk.internal

private class ParentChildHandle(
    @JvmField val child: kotlinx.coroutines.CancellableContinuation<*>,
) : com.jaldavo.sdk.internal.JobHandleBase() {
    override fun isOnCancelling() = true

    override fun invoke(cause: Throwable?) {
        child.parentCancelled(child.cancellationCauseFor(job))
    }
}
