/*
 * Searches the given view for a descendant tagged "ads" and returns that container's child with
 * the largest measured area. It falls back to the view itself when there is no such container, and
 * to the container when it has no child with a positive area (for example, before layout has
 * measured the children).
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup

class AdViewFinder {

    fun findLargestAdView(view: View): View {
        val adsContainer = view.findViewWithTag<ViewGroup>("ads")

        if (adsContainer == null) {
            return view
        }

        var maxSize = 0
        var largestView = adsContainer as View

        for (i in 0 until adsContainer.childCount) {
            val child = adsContainer.getChildAt(i)
            val area = child.measuredWidth * child.measuredHeight
            // The comparison is strict, so on a tie the earlier child is kept.
            if (area > maxSize) {
                maxSize = area
                largestView = child
            }
        }
        return largestView
    }

}
