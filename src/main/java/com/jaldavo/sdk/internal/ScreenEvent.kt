/*
 * Typed screen-event label. The private constructor allows only the two companion values, and
 * toString returns the raw text.
 */
package com.jaldavo.sdk.internal

@JvmInline
public value class ScreenEvent private constructor(private val value: String) {

    override fun toString(): String = value
    public companion object {
        public val enterLabel: ScreenEvent = ScreenEvent("Enter")
        public val exitLabel: ScreenEvent = ScreenEvent("Exit")
    }
}
