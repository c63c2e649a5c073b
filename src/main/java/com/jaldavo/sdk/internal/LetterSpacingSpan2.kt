/*
 * Applies a fixed letter spacing to both drawing and measuring, converting it against the paint's
 * effective text size.
 */
package com.jaldavo.sdk.internal

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan2(private val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        applyLetterSpacing(tp)
    }

    override fun updateMeasureState(tp: TextPaint) {
        applyLetterSpacing(tp)
    }

    private fun applyLetterSpacing(tp: TextPaint) {
        // Paint letter spacing is in ems, so divide by the scaled size: spacing 4 with textSize 20
        // and scaleX 1.0 gives 0.2.
        val textSize = tp.textSize * tp.textScaleX
        if (textSize == 0.0f) return // prevent divide by zero
        tp.letterSpacing = letterSpacing / textSize
    }
}
