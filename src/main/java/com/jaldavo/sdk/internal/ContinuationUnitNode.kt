/*
 * Resumes the held continuation with Unit whenever onCancelled runs, and reports that it cannot be
 * cancelled.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class ContinuationUnitNode(
    private val continuation: Continuation<Unit>
) : JobHandleBase() {
    override fun canBeCancelled(): Boolean = false

    override fun onCancelled(cause: Throwable?) {
        // Resumes with Unit whatever the cause.
        continuation.resume(Unit)
    }
}
