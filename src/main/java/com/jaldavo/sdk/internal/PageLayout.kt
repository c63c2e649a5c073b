/*
 * Holds pages of cutout groups and reports the content extent as the largest right and bottom edge
 * over all cutouts. The extent is computed on first request and then cached. Page lookup scans the
 * pages in order for a cutout id.
 */
package com.jaldavo.sdk.internal

import kotlin.math.max

class PageLayout(
    private val isFreeform: Boolean,
    val pages: List<CutoutGroup>
) {
    /**
     * -1 marks a value that is not yet computed; computeExtents fills both at once, and an empty
     * page list yields 0.
     */
    private var contentWidth = -1f
    private var contentHeight = -1f

    private fun computeExtents() {
        var maxRight = 0f
        var maxBottom = 0f
        for (group in pages) {
            for (cutout in group.items) {
                val bounds = cutout.bounds
                maxRight = max(maxRight, bounds.left + cutout.width)
                maxBottom = max(maxBottom, bounds.top + cutout.height)
            }
        }
        contentWidth = maxRight
        contentHeight = maxBottom
    }

    fun getContentHeight(): Float {
        if (contentHeight < 0.0f) computeExtents()
        return contentHeight
    }

    fun getContentWidth(): Float {
        if (contentWidth < 0.0f) computeExtents()
        return contentWidth
    }

    fun findPageIndex(number: Int): Int {
        for (i in 0 until pages.size) {
            val group = pages[i]
            for (cutout in group.items) {
                if (cutout.id == number) return i
            }
        }
        // An id found on no page falls back to page 0.
        return 0
    }
}
