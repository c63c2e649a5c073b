package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

/**
 * Cancels this channel, reusing [cause] when it already is a [CancellationException].
 */
internal fun EventChannel<*>.closeChannel(cause: Throwable?) {
    cancel(
        cause?.let {
            // An existing CancellationException is passed through unchanged, other causes get
            // wrapped, and a null cause cancels with null.
            it as? CancellationException ?: CancellationUtils.createCancellationException(
                "Channel was consumed, consumer had failed",
                it
            )
        }
    )
}
