package com.jaldavo.sdk.internal

import java.nio.ByteBuffer

/**
 * Factory function to create a [ByteDuplexChannel].
 */
public fun ByteChannel(autoFlush: Boolean = false): ByteDuplexChannel = AsyncByteChannel(autoFlush)

/**
 * Factory function to create a [ByteDuplexChannel].
 *
 * @param exceptionMapper maps the cause passed to cancel before the channel is cancelled with it.
 */
public fun ByteChannel(autoFlush: Boolean = false, exceptionMapper: (Throwable?) -> Throwable?): ByteDuplexChannel =
    object : AsyncByteChannel(autoFlush) {
        // Every cancel cause, null included, passes through exceptionMapper, and its result,
        // possibly null, is what cancels the channel.
        override fun cancel(cause: Throwable?): Boolean {
            val newCause = exceptionMapper(cause)
            return super.cancel(newCause)
        }
    }

/**
 * Wraps a part of a byte array into a channel.
 *
 * @param offset index in [content] of the first byte.
 * @param length number of bytes to wrap.
 */
public fun wrapBytes(content: ByteArray, offset: Int, length: Int): ByteSourceChannel {
    // The buffer is backed by content itself, not a copy. offset and length must fit inside
    // content, or wrap throws IndexOutOfBoundsException.
    val source = ByteBuffer.wrap(content, offset, length)
    return AsyncByteChannel(source)
}
