/*
 * Resumes a dispatched task's continuation in one of three ways, chosen from the requested mode:
 * through the continuation's dispatcher, inline inside the thread's unconfined event loop, or
 * directly. resume reads the task's state once and turns it into a success or failure Result. For
 * undispatched resumption, it installs the continuation's thread context around the call and
 * restores it afterwards.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation

// Modes 1 and 2 are the cancellable ones
internal val Int.isCancellableMode: Boolean get() = this == 1 || this == 2

internal val Int.isReusableMode: Boolean get() = this == 2

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // Mode 4 resumes right away in the calling thread
    val undispatched = mode == 4
    // Uses the dispatcher only for a DispatchedContinuation whose cancellability matches the
    // requested mode. For example, mode 1 with resumeMode 2 qualifies, while mode 0 with
    // resumeMode 1 resumes directly.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.safeIsDispatchNeeded(context)) {
            dispatcher.safeDispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        resume(delegate, undispatched)
    }
}

private fun DispatchedTask<*>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // A loop that is already running takes the task as a queued event instead of a nested resume.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
    } else {
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resume(delegate, undispatched = true)
            // Drains the events queued during the resume until none remain.
            while (true) {
                if (!eventLoop.processUnconfinedEvent()) break
            }
        } catch (e: Throwable) {
            handleFatalException(e)
        } finally {
            // Runs even after a failure, so the unconfined use count stays balanced.
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    if (undispatched) {
        delegate as DispatchedContinuation<T>
        val oldCompletion = delegate.continuation
        val countOrElement = delegate.countOrElement
        val context = oldCompletion.context
        val updatedContext = updateThreadContext(context, countOrElement)
        val undispatchedCompletion = if (updatedContext !== NO_THREAD_ELEMENTS) {
            updateUndispatchedCompletion(delegate.continuation, context, updatedContext)
        } else {
            null
        }
        try {
            oldCompletion.resumeWith(result)
        } finally {
            // Restoring is skipped only when an undispatched completion exists and its
            // clearThreadContext returns false.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, updatedContext)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}
