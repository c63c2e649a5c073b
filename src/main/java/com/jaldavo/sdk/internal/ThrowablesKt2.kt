package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

/**
 * Follows causes only while they are CancellationException; the receiver is returned if a
 * self-cause is hit or no cause remains.
 */
internal fun Throwable.unwrapCancellationException(): Throwable {
    var result: Throwable? = this
    // Walks down the cause chain past cancellation wrappers; a cause pointing to itself ends the walk
    while (result is CancellationException) {
        if (result == result.cause) return this
        result = result.cause
    }
    return result ?: this
}
