/*
 * Thin wrappers that hand a value to a channel through trySendBlocking, or close a channel with an
 * optional exception.
 */
package com.jaldavo.sdk.internal

fun <E> resumeValue(channel: SendChannel<E>, value: E): ChannelResult<Unit> {
    return trySendBlocking(channel, value)
}

fun resumeWithException(channel: EventChannel<*>, exception: Throwable?) {
    close(channel, exception)
}
