/*
 * Declares accessors for a context key and the handlers used by select-style coroutine code:
 * cancellation, completion and exception handling.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

interface CoroutineHandlers {
    fun getCancellationHandler(): CancellationHandler<Any, SelectInstance<*>, Any, Unit>

    fun getCompletionHandler(): CancellationHandler<Any, Any, Any, Any>

    fun getContextKey(): Any

    /**
     * Nullable, so callers must cope with no exception handler.
     */
    fun getExceptionHandler(): CancellationHandler<SelectInstance<*>, Any, Any, CancellationHandler<Throwable, Any, CoroutineContext, Unit>>?
}
