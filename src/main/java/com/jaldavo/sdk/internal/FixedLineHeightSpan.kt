/*
 * Forces spanned lines to a fixed height by rewriting the metrics passed to chooseHeight, scaling
 * the descent proportionally.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

internal class FixedLineHeightSpan(private val lineHeight: Float) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartVertical: Int,
        lineHeight: Int,
        fontMetricsInt: Paint.FontMetricsInt
    ) {
        val actualLineHeight = lineHeight(fontMetricsInt)
        // Skipping here avoids dividing by zero.
        if (actualLineHeight <= 0) return
        val desireLineHeight = ceil(this.lineHeight.toDouble()).toInt()
        // Scale the descent by the ratio of the rounded target height to the current height
        val ratio = desireLineHeight * 1.0f / actualLineHeight
        val desireLineDescent = ceil(fontMetricsInt.descent.toDouble() * ratio).toInt()
        fontMetricsInt.descent = desireLineDescent
        // E.g. target 19.2 rounds to 20, and descent 3 at height 16 scales to ceil(3.75)=4, so
        // ascent becomes -16.
        fontMetricsInt.ascent = desireLineDescent - desireLineHeight
    }
}
