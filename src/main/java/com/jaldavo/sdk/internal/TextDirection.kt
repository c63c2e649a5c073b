/*
 * Wraps an Int as a typed text direction, with Ltr as 0 and Rtl as 1.
 */
package com.jaldavo.sdk.internal

@JvmInline
value class TextDirection internal constructor(@Suppress("unused") internal val value: Int) {

    companion object {
        val Ltr = TextDirection(0)

        val Rtl = TextDirection(1)
    }
}
