package com.jaldavo.sdk.internal

import java.io.IOException
import io.reactivex.Single

// Rethrows I/O and interrupt failures that the blocking call wrapped in a RuntimeException.
fun <T> Single<T>.awaitOrThrow() = try {
    this.blockingGet()
} catch (e: RuntimeException) {
    // Only IOException and InterruptedException causes are unwrapped. Any other failure keeps its
    // RuntimeException wrapper.
    val cause = e.cause
    if (cause == null) {

        throw e
    } else if (cause is IOException || cause is InterruptedException) {

        throw cause
    } else {

        throw e
    }
}
