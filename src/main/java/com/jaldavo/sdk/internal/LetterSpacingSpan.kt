/*
 * A span that applies one fixed letter spacing to the paint both for drawing and for measuring, so
 * the measured width matches what is drawn.
 */
package com.jaldavo.sdk.internal

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(private val letterSpacing: Float): MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.letterSpacing = letterSpacing
    }

    override fun updateMeasureState(p: TextPaint) {
        p.letterSpacing = letterSpacing
    }
}
