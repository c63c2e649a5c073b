/*
 * Measures a CharSequence's width for a given TextPaint, both as one line and as the widest of its
 * line-break segments, and caches each result after its first computation. getWidth prefers
 * BoringLayout metrics and falls back to Layout.getDesiredWidth on the possibly transformed
 * display text. getLongestLineWidth splits the text with a locale-aware line BreakIterator and
 * measures only the longest candidate segments. NaN marks a width not yet computed, and a separate
 * flag marks computed metrics, because null metrics are a valid cached answer.
 */
package com.jaldavo.sdk.internal

import android.text.BoringLayout
import android.text.Layout
import android.text.TextPaint
import java.text.BreakIterator
import java.util.PriorityQueue
import kotlin.math.ceil

/**
 * Utility class for measuring text width.
 */
class TextWidthMeasurer(private val text: CharSequence, private val paint: TextPaint, private val textDirectionHeuristic: Int) {
    /**
     * Filled lazily by getDisplayText only when a transform applies; otherwise it stays null.
     */
    private var displayText: CharSequence? = null
    private var metricsComputed = false
    private var cachedMetrics: BoringLayout.Metrics? = null
    private var cachedWidth = Float.NaN
    private var cachedLongestLineWidth = Float.NaN

    private fun measureFullWidth(): Float {
        val metrics = getMetrics()

        // Missing metrics become -1 so the fallback measurement below runs.
        var width = metrics?.width?.toFloat() ?: -1f

        if (width < 0) {
            val measureWidth = measureSegmentWidth(0, getDisplayText().length)
            width = ceil(measureWidth)
        }

        // Adds half a pixel when TextLayoutUtils asks for it; for example, a measured 120 becomes
        // 120.5.
        return if (TextLayoutUtils.needsWidthPadding(width, text, paint)) {
            width + 0.5f
        } else {
            width
        }
    }

    private fun measureLongestLineWidth(): Float {
        // Segments run between break opportunities, so each pair is one unbreakable run, including
        // any trailing whitespace.
        val breakIterator = BreakIterator.getLineInstance(paint.textLocale)
        breakIterator.setText(CharSequenceIterator(text, 0, text.length))

        // Ranking is by character count, so a segment with fewer but wider characters can be left
        // out of the 10 that are measured.
        val maxLines = 10
        // Orders by length ascending, so the queue head is the shortest kept segment and is the
        // one evicted.
        val comparator: Comparator<Pair<Int, Int>> =
            Comparator { pair2, pair3 ->
                val len1 = pair2.second - pair2.first
                val len2 = pair3.second - pair3.first
                len1 - len2
            }
        val largestLines = PriorityQueue<Pair<Int, Int>>(maxLines, comparator)

        var start = 0
        var end = breakIterator.next()
        while (end != BreakIterator.DONE) {
            when {
                largestLines.size < maxLines -> {
                    largestLines.add(Pair(start, end))
                }

                else -> {
                    val lop = largestLines.peek()
                    val lopLen = lop?.second?.minus(lop.first) ?: 0
                    val length = end.minus(start)
                    // Only a strictly longer run replaces the head, so on ties the earlier segment
                    // is kept.
                    if (lopLen < length) {
                        largestLines.poll()
                        largestLines.add(Pair(start, end))
                    }
                }
            }
            start = end
            end = breakIterator.next()
        }

        return when {
            // Empty text yields no segments and therefore a width of 0.
            largestLines.isEmpty() -> 0f
            else -> largestLines.maxOf { measureSegmentWidth(it.first, it.second) }
        }
    }

    /**
     * Only the transformed text is cached; when no transform applies, shouldTransformText is
     * checked again on each call.
     */
    private fun getDisplayText(): CharSequence =
        displayText
            ?: (
                if (TextLayoutUtils.shouldTransformText()) {
                    TextLayoutUtils.transformText(text).also { displayText = it }
                } else {
                    text
                }
            )

    /**
     * Offsets from measureLongestLineWidth come from text, so they assume the display text has the
     * same length.
     */
    private fun measureSegmentWidth(
        start: Int,
        end: Int,
    ): Float = Layout.getDesiredWidth(getDisplayText(), start, end, paint)

    /**
     * Gets the metrics of the text layout.
     * @return BoringLayout.Metrics object
     */
    fun getMetrics(): BoringLayout.Metrics? {
        // The flag, not a null check, guards recomputation, so a null result is also computed only
        // once.
        if (!metricsComputed) {
            val heuristic = TextDirectionHelper.getTextDirectionHeuristic(textDirectionHeuristic)
            cachedMetrics = BoringLayoutFactory2.instance.getMetrics(text, paint, heuristic)
            metricsComputed = true
        }
        return cachedMetrics
    }

    /**
     * Gets the width of the text in pixels.
     * Uses BoringLayout metrics if available, otherwise falls back to Layout.getDesiredWidth.
     * @return Width of the text in pixels
     */
    fun getWidth(): Float {
        // NaN means the width is not yet computed; any real width, including 0, is returned from
        // the cache.
        if (!cachedWidth.isNaN()) {
            return cachedWidth
        }
        cachedWidth = measureFullWidth()
        return cachedWidth
    }

    fun getLongestLineWidth(): Float {
        if (!cachedLongestLineWidth.isNaN()) {
            return cachedLongestLineWidth
        }
        cachedLongestLineWidth = measureLongestLineWidth()
        return cachedLongestLineWidth
    }
}
