/*
 * Forces a fixed line height on a text range by rewriting each line's ascent and descent in
 * chooseHeight. The metrics are derived once, from the first line's font metrics, and then reused
 * for later lines. Any difference from the font height is split between top and bottom by
 * topRatio. The range's first and last lines may keep the font's own top or bottom, and topExtra
 * and bottomExtra report the space added at those edges.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.abs
import kotlin.math.ceil

class TrimmedLineHeightSpan(
    private val lineHeight: Float,
    private val startIndex: Int,
    private val endIndex: Int,
    private val trimFirstLineTop: Boolean,
    private val trimLastLineBottom: Boolean,
    // Fraction in [0..1] used to split the height difference between top and bottom,
    // or -1 to derive it from the font's ascent.
    private val topRatio: Float,
    // Keeps the font's own metrics when the line height is not larger than the font height.
    private val preserveMinimumHeight: Boolean
) : LineHeightSpan {
    init {
        if (!(topRatio in 0.0f..1.0f || topRatio == -1.0f)) {
            uS1.c("topRatio should be in [0..1] range or -1")
        }
    }

    var topExtra = 0
        private set
    var bottomExtra = 0
        private set
    private var firstLineAscent = Int.MIN_VALUE
    private var ascent = Int.MIN_VALUE
    private var descent = Int.MIN_VALUE
    private var lastLineDescent = Int.MIN_VALUE

    private fun calculateMetrics(fontMetricsInt: Paint.FontMetricsInt) {
        val originHeight = fontMetricsInt.lineHeight()
        // Rounds up, so 31.2 becomes 32; needed is the surplus over the font height and is
        // negative when the font is taller.
        val height = ceil(lineHeight).toInt()
        val needed = height - originHeight
        if (preserveMinimumHeight && needed <= 0) {
            firstLineAscent = fontMetricsInt.ascent
            lastLineDescent = fontMetricsInt.descent
            ascent = firstLineAscent
            descent = lastLineDescent
            bottomExtra = 0
            topExtra = 0
            return
        }

        val ratio = if (topRatio == -1f) {
            abs(fontMetricsInt.ascent.toFloat()) / fontMetricsInt.lineHeight()
        } else {
            topRatio
        }

        // Example: font height 25, height 32 and topRatio 0.4 give needed 7 and extra
        // ceil(7*0.6)=5, so descent grows by 5 and ascent sits 32 above it; a negative needed
        // instead shrinks the descent by the ratio share.
        val extra =
            if (needed <= 0) ceil(needed * ratio) else ceil(needed * (1 - ratio))

        descent = fontMetricsInt.descent + extra.toInt()
        ascent = descent - height

        // Trimmed edges keep the font's own ascent or descent, which makes topExtra or bottomExtra
        // zero.
        firstLineAscent = if (trimFirstLineTop) fontMetricsInt.ascent else ascent
        lastLineDescent = if (trimLastLineBottom) fontMetricsInt.descent else descent

        topExtra = fontMetricsInt.ascent - firstLineAscent
        bottomExtra = lastLineDescent - fontMetricsInt.descent
    }

    fun isTrimLastLineBottom(): Boolean {
        return trimLastLineBottom
    }

    fun copyWithRange(
        startIndex: Int,
        endIndex: Int,
        trimFirstLineTop: Boolean
    ): TrimmedLineHeightSpan {
        return TrimmedLineHeightSpan(
            lineHeight, startIndex, endIndex, trimFirstLineTop,
            trimLastLineBottom,
            topRatio,
            preserveMinimumHeight
        )
    }


    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanStartVertical: Int,
        lineHeight: Int,
        fontMetricsInt: Paint.FontMetricsInt
    ) {
        if (fontMetricsInt.lineHeight() <= 0) {
            return
        }
        // Start and end are matched exactly, so only lines beginning at startIndex or ending at
        // endIndex get the edge values.
        val onThisLineEnd = end == endIndex
        val onThisLineStart = start == startIndex
        if (onThisLineStart && onThisLineEnd && trimFirstLineTop && trimLastLineBottom) {
            // A single line trimmed at both top and bottom keeps the font's metrics.
            return
        }
        // Int.MIN_VALUE marks metrics not yet computed; the first line seen fixes them for every
        // later line.
        if (firstLineAscent == Int.MIN_VALUE) calculateMetrics(fontMetricsInt)

        fontMetricsInt.ascent = if (onThisLineStart) firstLineAscent else ascent
        fontMetricsInt.descent = if (onThisLineEnd) lastLineDescent else descent
    }

}
