package com.jaldavo.sdk.internal

/**
 * A flow that also exposes its current value synchronously.
 */
interface ReadableState<out T: Any> : ObservableFlow<T> {
    val value: T
}
