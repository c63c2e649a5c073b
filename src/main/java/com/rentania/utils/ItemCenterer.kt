/*
 * Scrolls a list so that a chosen item's center moves to where item 0's center was.
 */
package com.rentania.utils

import androidx.recyclerview.widget.RecyclerView

class ItemCenterer(private val recyclerView: RecyclerView) {
    /**
     * For widths 100, 80 and 60 with spacing 10 and centerIndex 2, this scrolls by 50+10+80+10+30
     * = 180. It does nothing for index 0 or below.
     */
    fun centerItem(centerIndex: Int, itemSpace: Int, itemWidth: (Int) -> Int) {
        if (centerIndex > 0) {
            var scrollX = (itemWidth(0) / 2)
            for (index in 1 until centerIndex) {
                scrollX += itemSpace
                scrollX += itemWidth(index)
            }
            scrollX += itemSpace
            scrollX += itemWidth(centerIndex) / 2
            recyclerView.scrollBy(scrollX, 0)
        }
    }
}
