/*
 * Releases the given handle when the job's cancellation callback fires; handlesCancelling reports
 * false.
 */
package com.jaldavo.sdk.internal

private class DisposeOnCancel2(private val handle: Releasable) : JobHandleBase() {
    override val handlesCancelling: Boolean
        get() = false

    override fun onCancellation(cause: Throwable?) {
        handle.release()
    }
}
