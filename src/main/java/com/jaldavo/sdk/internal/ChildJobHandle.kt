package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

/**
 * Handle that ties [childJob] to the parent job and passes the parent's cancellation on to it.
 */
private class ChildJobHandle(
    @JvmField val childJob: ParentAttachable
) : JobHandleBase(), ChildHandle {

    /**
     * Passes the child's cancellation up to the parent job and returns its answer.
     */
    override fun childCancelled(cause: Throwable): Boolean = job.childCancelled(cause)

    override val parent: Job
        get() = job

    override fun handlesCancelling(): Boolean = true

    override fun notifyParentCompleted(cause: Throwable?) {
        childJob.attachToParent(job)
    }
}
