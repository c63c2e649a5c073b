package com.jaldavo.sdk.internal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Returns the context created for [parent] plus a [CoroutineExceptionHandler] that ignores every exception.
 */
fun scopeContext(
    parent: JobHandle? = null
): CoroutineContext {
    // The handler swallows every uncaught exception, so failing coroutines in this context are
    // never reported.
    val context = SupervisorJobs.create(parent)
    val coroutineExceptionHandler = object : AbstractCoroutineContextElement(
        key = CoroutineExceptionHandler,
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // No-op
        }
    }
    // The handler is added last, so it replaces any exception handler already in context.
    return context + coroutineExceptionHandler
}
