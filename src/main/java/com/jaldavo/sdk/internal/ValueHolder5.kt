package com.jaldavo.sdk.internal

/**
 * Exposes a single read-only value of type T.
 */
internal interface ValueHolder5<T> {
    val value: T
}
