/*
 * Static helpers, callable from Java, that each throw the given message as an argument, state or
 * index exception.
 */
package com.jaldavo.sdk.internal

object Preconditions6 {
    @JvmStatic
    fun requireArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    /**
     * Only this helper returns Nothing, so the compiler treats code after it as unreachable.
     */
    @JvmStatic
    fun failArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun failState(message: String) {
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun failIndex(message: String) {
        throw IndexOutOfBoundsException(message)
    }
}
