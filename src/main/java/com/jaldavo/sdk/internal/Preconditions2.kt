/*
 * Throws IllegalArgumentException with the given message on every call and never returns normally.
 */
package com.jaldavo.sdk.internal

object Preconditions2 {
    @JvmStatic
    fun requireArgument(message: String) {
        throw IllegalArgumentException(message)
    }
}
