/*
 * Coroutine job whose outcome is passed to its channel: normal completion closes the channel, and
 * failure closes it with the cause.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.channels.Channel

private class ChannelJob<T>(
    parentContext: CoroutineContext,
    channel: Channel<T>
) : ChannelJobWrapper<T>(parentContext, channel, true, true), ProducerChannelScope<T> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onFinished(value: Unit) {
        channel.close()
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun handleFailure(cause: Throwable, handled: Boolean) {
        // close returns false if the channel was already closed, and only then, for an unhandled
        // failure, does the context's exception handler get the cause.
        if (!channel.close(cause) && !handled) {
            handleCoroutineException(context, cause)
        }
    }
}
