/*
 * Cancellation handler that passes the cause and context, plus the result cast unchecked to
 * AR<Any?>, to the wrapped channel's onCancellationChannelResultImplDoNotCall.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

internal class ChannelResultCancellationRef(
    private val channel: YJ<Any?>
) : CancellationHandler {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?, result: Any?, context: CoroutineContext) {
        channel.onCancellationChannelResultImplDoNotCall(cause, result as AR<Any?>, context)
    }
}
