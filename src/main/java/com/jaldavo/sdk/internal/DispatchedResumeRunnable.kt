/*
 * A Runnable that, when run, resumes the held continuation with Unit undispatched, passing along
 * its dispatcher.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher

private class DispatchedResumeRunnable(
    private val dispatcher: CoroutineDispatcher,
    private val continuation: ActiveContinuation<Unit>
) : Runnable {
    override fun run() {
        continuation.resumeUndispatched(dispatcher, Unit)
    }
}
