/*
 * Adapts a Future to CancelHandler: calling the handler cancels the future without interrupting a
 * running task.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.Future

internal class CancelFutureOnCancel(
    private val future: Future<*>
) : CancelHandler {
    override fun a(cause: Throwable?) {
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
