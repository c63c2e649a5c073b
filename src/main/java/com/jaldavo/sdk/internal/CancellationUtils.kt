package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

/**
 * Creates a [CancellationException] with the given message and cause.
 */
internal fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
    // java.util.concurrent.CancellationException takes only a message, so the cause is attached
    // through initCause on the fresh instance.
    return CancellationException(message).apply {
        initCause(cause)
    }
}
