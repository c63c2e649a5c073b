/*
 * An observable flow that also exposes its current value for synchronous reads.
 */
package com.jaldavo.sdk.internal

interface ReadableState<out T: Any> : ObservableFlow<@UnsafeVariance T> {
    val value: T
}
