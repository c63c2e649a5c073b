package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

/**
 * Follows the cause chain while the throwable is a [CancellationException] and returns the first
 * throwable that is not one, or the last one without a cause; returns `this` on a self-referencing cause.
 */
internal fun Throwable.unwrapCancellation(): Throwable {
    var throwable: Throwable = this
    while (throwable is CancellationException) {
        // A cause that points to itself would loop forever, so the original throwable is returned.
        if (throwable == throwable.cause) {
            return this
        } else {
            // A cancellation with no cause is itself the result.
            throwable = throwable.cause ?: return throwable
        }
    }
    return throwable
}
