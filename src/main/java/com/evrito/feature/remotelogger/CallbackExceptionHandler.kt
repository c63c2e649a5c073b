/*
 * Wraps an uncaught-exception handler so the callback sees each throwable before the previous
 * handler does.
 */
package com.evrito.feature.remotelogger

class CallbackExceptionHandler(
    private val previous: Thread.UncaughtExceptionHandler,
    private val callback: (Throwable) -> Unit)
    : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        callback(e)
        previous.uncaughtException(t, e)
    }
}
