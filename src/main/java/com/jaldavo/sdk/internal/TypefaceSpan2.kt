/*
 * A text span that forces one Typeface onto the paint for both drawing and measuring, so text
 * width and rendering use the same font.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan2(private val typeface: Typeface) : MetricAffectingSpan() {
    private fun applyTypeface(paint: Paint) {
        paint.setTypeface(typeface)
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
