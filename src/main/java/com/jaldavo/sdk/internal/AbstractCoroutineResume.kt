/*
 * Brackets each resume of the wrapped continuation with a thread-context update and restore. It
 * first consumes whatever pair was saved when the object was built, so that pair is restored at
 * most once. Cancelling runs the same one-time restore. The saved pair lives in a per-instance
 * ThreadLocal, so only the thread that stored it can see it.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine that updates and saves the thread context once on construction
 * (unless its continuation runs on a [ContinuationInterceptorMarker])
 * and restores the saved thread context when it is resumed or cancelled.
 */
internal class AbstractCoroutineResume<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : AbstractCoroutine<T>(if (context[NoOpCoroutineElement.instance] == null) context + NoOpCoroutineElement.instance else context, uCont) {

    /**
     * Volatile so that a flag set during construction is visible to whichever thread later resumes
     * or cancels.
     */
    @Volatile
    private var threadLocalIsSet = false
    /**
     * ThreadLocal storage means a resume on a different thread reads null and skips the restore.
     */
    private val contextStore = ThreadLocal<Pair<CoroutineContext, Any?>>()

    init {
        if (uCont.context[ContinuationInterceptor] !is ContinuationInterceptorMarker) {
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            setThreadLocalContext(context, oldValue)
        }
    }

    private fun restoreThreadContext() {
        if (threadLocalIsSet) {
            contextStore.get()?.apply { restoreThreadContext(first, second) }
            // Removal makes a repeat call find nothing, even though the flag stays true.
            contextStore.remove()
        }
    }

    override fun afterResume(state: Any?) {
        restoreThreadContext()
        val states = state.toState(uCont)
        val context = uCont.context
        var undispatchedCompletion: AbstractCoroutineResume<*>? = null
        val value = updateThreadContext(context, null)
        // An undispatched completion is looked up only when the update returned something other
        // than UNDEFINED.
        if (value !== UNDEFINED) {
            undispatchedCompletion = uCont.updateUndispatched(context, value)
        }

        try {
            uCont.resumeWith(states)
        } finally {
            // The restore runs here unless that completion reports false. isContextRestored also
            // clears its store.
            if (undispatchedCompletion == null || undispatchedCompletion.isContextRestored()) {
                restoreThreadContext(context, value)
            }
        }
    }

    override fun cancelInternal() {
        restoreThreadContext()
    }

    fun isContextRestored(): Boolean {
        // This is false only when a pair was saved but has already been consumed or was stored on
        // another thread.
        val canBeRestored = !threadLocalIsSet || contextStore.get() != null
        contextStore.remove()
        return canBeRestored
    }

    fun setThreadLocalContext(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        contextStore.set(context to oldValue)
    }
}
