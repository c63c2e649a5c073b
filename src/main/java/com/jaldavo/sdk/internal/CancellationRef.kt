/*
 * Cancellation handler that passes the cause, element and context unchanged to the wrapped
 * channel's onCancellationImplDoNotCall.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

internal class CancellationRef(
    private val channel: YJ<Any?>
) : CancellationHandler {
    override fun invoke(cause: Throwable?, element: Any?, context: CoroutineContext) {
        channel.onCancellationImplDoNotCall(cause, element, context)
    }
}
