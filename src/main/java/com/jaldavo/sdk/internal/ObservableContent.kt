/*
 * Wraps another content state so that its body is read through a progress-observing channel. The
 * source channel is picked once at construction from the delegate's kind: bytes are wrapped, a
 * model channel is reused, channel content is written by a coroutine, and loading content gives an
 * empty channel. Timeout, error and visibility are passed through unchanged.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

internal class ObservableContent(
    private val delegate: ContentState,
    private val callContext: CoroutineContext,
    private val listener: CancellationHandler<Long, Long, Continuation<Unit>, Any?>
) : ContentState.ModelContent() {

    private val channel: ByteReadChannel = when (delegate) {
        is ContentState.BytesContent -> {
            ByteContentFactory.fromBytes(delegate.getBytes())
        }

        is ContentState.ModelContent -> {
            delegate.model
        }

        is ContentState.ChannelContent -> {
            // The delegate writes into a writer coroutine launched in callContext, and that
            // writer's channel becomes the source.
            EmptyScope.launchWriter(
                this.callContext,
                true
            ) {
                delegate.consume(it.getScreenState())
            }.channel
        }

        is ContentState.LoadingContent -> {
            ByteReadChannel.Empty
        }
    }

    override val timeout: Long? get() = delegate.timeout

    override val error: ContentType? get() = delegate.error

    override val defaultVisibility: Headers get() = delegate.defaultVisibility

    override val model: ByteReadChannel
        get() = channel.observeProgress(
            callContext,
            timeout,
            listener
        )
}
