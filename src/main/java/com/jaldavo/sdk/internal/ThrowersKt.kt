/*
 * Helpers that throw argument or state exceptions; returning Nothing lets callers use them as
 * expressions.
 */
package com.jaldavo.sdk.internal

internal fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

internal fun throwIllegalState(message: String): Nothing {
    throw IllegalStateException(message)
}
