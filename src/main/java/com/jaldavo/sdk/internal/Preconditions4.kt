/*
 * Throwing helpers; only failArgument returns Nothing, so callers can use it where a value is
 * expected.
 */
package com.jaldavo.sdk.internal

internal fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

internal fun failArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

internal fun failState(message: String) {
    throw IllegalStateException(message)
}
