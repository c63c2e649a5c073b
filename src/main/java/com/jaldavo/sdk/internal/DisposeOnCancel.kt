package com.jaldavo.sdk.internal

/**
 * Cancellation handler that disposes the specified handle when it is cancelled.
 */
internal class DisposeOnCancel(private val handle: Releasable) : CancelHandler2 {
    /**
     * Releases the handle whatever the cause, including a null cause.
     */
    override fun onCancellation(cause: Throwable?) {
        handle.release()
    }
    override fun toString() = "DisposeOnCancel[$handle]"
}
