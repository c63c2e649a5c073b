/*
 * Sorts views in place into reading order: first by top edge, then views whose vertical spans
 * overlap are grouped into rows, and each row is sorted by left edge, reversed for right-to-left.
 * Bounds are measured in root coordinates into pooled Rects cached per view, and the comparators
 * read that cache. The pool, index, cache and direction are shared object state, so calls must not
 * overlap; the index and cache are reset at the end.
 */
package com.jaldavo.sdk.internal

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

internal object ViewRowSorter {
    private val rectCache: MutableLookupTable<View, Rect> = mutableLookupTableOf()
    private val topComparator = Comparator<View> { lhs, rhs -> compareByTop(lhs, rhs) }
    private val leftComparator = Comparator<View> { lhs, rhs -> compareByLeft(lhs, rhs) }
    private val rectPool = ElementList<Rect>()
    private var nextIndex = 0
    private var direction = 1

    private fun compareByTop(lhs: View, rhs: View): Int {
        if (lhs === rhs) {
            return 0
        }

        val lhsRect = rectCache[lhs]!!
        val rhsRect = rectCache[rhs]!!

        // When tops are equal, the bottom edge decides, so the shorter view sorts first.
        val directTopCompare = (lhsRect.top - rhsRect.top)
        if (directTopCompare == 0) {
            return (lhsRect.bottom - rhsRect.bottom)
        } else {
            return directTopCompare
        }
    }

    private fun compareByLeft(lhs: View, rhs: View): Int {
        if (lhs === rhs) {
            return 0
        }

        val lhsRect = rectCache[lhs]!!
        val rhsRect = rectCache[rhs]!!

        val directLeftCompare = (lhsRect.left - rhsRect.left)
        if (directLeftCompare == 0) {
            // direction is -1 for right-to-left, which flips both the left and the tie-breaking
            // right comparison.
            return ((lhsRect.right - rhsRect.right) * direction)
        } else {
            return (directLeftCompare * direction)
        }
    }

    fun sortIntoRows(views: Array<View>, root: ViewGroup, rtl: Boolean) {
        val count = views.size
        if (count < 2) {
            return
        }

        // pool may have fewer items than needed, fill it up
        val needed: Int = (count - rectPool.size())
        for (i in 0 until needed) {
            rectPool.add(Rect())
        }

        // get each child's bounds in the root's coordinate system
        for (child in views) {
            val rect = rectPool[nextIndex++]
            child.getDrawingRect(rect)
            root.offsetDescendantRectToMyCoords(child, rect)
            rectCache[child] = rect
        }

        views.sortWith(topComparator)

        // assemble all of the rows by testing to see if next-higher view is at the same y location
        var sameRowStartIndex = 0
        var currRowBottom: Int = (rectCache[views[0]]!!.bottom)

        // This must be set before any row sort, because leftComparator reads it.
        direction = if (rtl) -1 else 1

        for (i in 0 until count) {
            val currRect = rectCache[views[i]]!!
            // Example: with the current row spanning 0 to 50, a view with top 50 starts a new row
            // since 50 >= 50, while a view with top 40 joins the row and may raise currRowBottom.
            if (currRect.top >= currRowBottom) {
                if (i - sameRowStartIndex > 1) {
                    views.sortWith(leftComparator, sameRowStartIndex, i)
                }

                sameRowStartIndex = i
                currRowBottom = (currRect.bottom)
            } else {
                currRowBottom = maxOf(currRowBottom, currRect.bottom)
            }
        }

        // The loop sorts a row only when the next row begins, so the last row is sorted here.
        if (count - sameRowStartIndex > 1) {
            views.sortWith(leftComparator, sameRowStartIndex, count)
        }

        nextIndex = 0
        rectCache.clear()
    }
}
