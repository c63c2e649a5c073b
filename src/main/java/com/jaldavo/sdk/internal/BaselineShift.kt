/*
 * Wraps a float multiplier for shifting the baseline, with presets 0.5, -0.5 and 0.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
internal value class BaselineShift(val multiplier: Float) {

    companion object {
        val Superscript = BaselineShift(0.5f)
        val Subscript = BaselineShift(-0.5f)
        val None = BaselineShift(0f)
    }
}
