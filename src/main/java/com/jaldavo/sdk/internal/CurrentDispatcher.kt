/*
 * Resolves the executor context for the calling thread from a thread-local, falling back to
 * DispatcherDefaults when none is set.
 */
package com.jaldavo.sdk.internal

internal object CurrentDispatcher {

    private val dispatcherHolder = ThreadLocal<ExecutorContext<Thread>>()

    val dispatcher: ExecutorContext<Thread>
        get() = dispatcherHolder.get() ?: DispatcherDefaults

    val isCustomDispatcher: Boolean
        get() = dispatcher !== UnconfinedDispatcher
}
