/*
 * Records why a channel closed; a null cause is reported as a ClosedWriteChannelException, and the
 * shared closed instance carries no cause.
 */
package com.jaldavo.sdk.internal

import io.ktor.utils.io.ClosedWriteChannelException

internal class ChannelCloseCause(internal val cause: Throwable?) {
    val causeOrDefault: Throwable get() = cause ?: ClosedWriteChannelException("The channel was closed")

    override fun toString(): String = "Closed[$causeOrDefault]"

    companion object {
        val closed = ChannelCloseCause(null)
    }
}
