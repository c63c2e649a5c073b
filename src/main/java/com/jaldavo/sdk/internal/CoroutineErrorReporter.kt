/*
 * Passes an uncaught coroutine exception to each handler from ExceptionHandlerRegistry.receive()
 * in turn. If a handler throws ExceptionSuccessfullyProcessed, dispatch ends and nothing is
 * reported. If a handler throws anything else, both throwables go to a.b, that result is reported,
 * and the loop moves on to the next handler. After the loop, the context is attached to the
 * exception and the original exception is reported.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

object CoroutineErrorReporter {

    @JvmStatic
    fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
        for (handler: CoroutineExceptionHandler in ExceptionHandlerRegistry.receive()) {
            try {
                handler.handleException(context, exception)
            } catch (processed: ExceptionSuccessfullyProcessed) {
                return
            } catch (t: Throwable) {
                ExceptionHandlerRegistry.report(kotlinx.coroutines.a.b(exception, t))
            }
        }
        // Attach the coroutine context for diagnostics; failures here are ignored
        try {
            PlaceholderDialog.attachSuppressed(exception, DiagnosticCoroutineContextException(context))
        } catch (e: Throwable) {
        }
        ExceptionHandlerRegistry.report(exception)
    }
}
