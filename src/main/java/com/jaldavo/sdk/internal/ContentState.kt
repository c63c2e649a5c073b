package com.jaldavo.sdk.internal

/**
 * Content in one of several forms.
 */
public sealed class ContentState {
    /**
     * Defaults are a null timeout, no error and empty Headers. Subclasses override only what
     * differs.
     */
    public open val timeout: Long? get() = null

    public open val error: ContentError? get() = null

    public open val defaultVisibility: Headers get() = Headers.empty()

    /**
     * The content represented as a [ByteArray].
     */
    public abstract class BytesContent : ContentState() {
        public abstract val bytes: ByteArray
    }

    /**
     * The content written into a channel.
     */
    public abstract class ChannelContent : ContentState() {
        public abstract suspend fun consume(channel: AsyncSink)
    }

    /**
     * The content represented as a [ByteReadChannel].
     */
    public abstract class ModelContent : ContentState() {
        public abstract val model: ByteReadChannel
    }

    /**
     * Carries no payload, unlike the three other forms.
     */
    public abstract class LoadingContent : ContentState()
}
