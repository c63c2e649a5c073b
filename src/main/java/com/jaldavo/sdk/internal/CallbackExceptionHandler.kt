/*
 * Chains crash handling: the callback sees each uncaught throwable first, then the previous
 * handler gets it.
 */
package com.jaldavo.sdk.internal

class CallbackExceptionHandler(
    private val previous: Thread.UncaughtExceptionHandler,
    private val callback: (Throwable) -> Unit,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        callback(e)

        previous.uncaughtException(t, e)
    }
}
