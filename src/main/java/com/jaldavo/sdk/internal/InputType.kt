/*
 * Wraps an Int as an input kind. 1 is Touch, 2 is Keyboard, and toString prints "Error" for any
 * other value.
 */
package com.jaldavo.sdk.internal

@JvmInline
value class InputType(val value: Int) {

    override fun toString(): String =
        when (this) {
            Touch -> "Touch"
            Keyboard -> "Keyboard"
            else -> "Error"
        }

    companion object {
        val Touch: InputType = InputType(1)

        val Keyboard: InputType = InputType(2)
    }
}
