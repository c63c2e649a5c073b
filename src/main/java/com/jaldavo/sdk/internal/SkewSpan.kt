/*
 * Adds a fixed horizontal skew to text. It applies the skew both when measuring and when drawing,
 * so the measured widths match the slanted drawn glyphs.
 */
package com.jaldavo.sdk.internal

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal open class SkewSpan(private val skewX: Float) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.apply { this.textSkewX += this@SkewSpan.skewX }
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            textPaint.apply { this.textSkewX += this@SkewSpan.skewX }
        }
    }
