/*
 * Runs an undelivered-element handler and collects its failures into one
 * UndeliveredElementException, which callOrReportUndelivered passes to the context's coroutine
 * exception handling.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException

public fun <E> ((E) -> Unit).callUndeliveredHandler(
    element: E,
    undeliveredElementException: UndeliveredElementException? = null,
): UndeliveredElementException? =
    try {
        invoke(element)
        undeliveredElementException
    } catch (throwable: Throwable) {
        // A failure is attached as suppressed to an existing exception unless it is that
        // exception's own cause; otherwise it is wrapped in a new exception.
        undeliveredElementException
            ?.takeUnless { it.cause === throwable }
            ?.apply { attachSuppressed(throwable) }
            ?: UndeliveredElementException("Exception in undelivered element handler for $element", throwable)
    }

@InternalCoroutinesApi
public fun <E> ((E) -> Unit).callOrReportUndelivered(
    element: E,
    context: CoroutineContext,
) {
    callUndeliveredHandler(element)?.run { handleCoroutineException(context, this) }
}
