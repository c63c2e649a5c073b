/*
 * Span that moves text vertically by a fraction of the font ascent, applied identically when
 * measuring and drawing.
 */
package com.jaldavo.sdk.internal

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

open class ScaleSpan(private val multiplier: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        // ascent() is negative, so ascent -20 with multiplier 0.5 gives -10, raising the baseline
        // 10px; ceil turns -9.5 into -9.
        val height = textPaint.ascent() * multiplier
        textPaint.baselineShift += ceil(height).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val height = textPaint.ascent() * multiplier
        textPaint.baselineShift += ceil(height).toInt()
    }
}
