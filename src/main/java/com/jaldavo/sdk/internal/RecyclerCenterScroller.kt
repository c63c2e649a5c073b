package com.jaldavo.sdk.internal

import androidx.recyclerview.widget.RecyclerView

internal class RecyclerCenterScroller(
    private val recyclerView: RecyclerView
) {

    /**
     * The distance is half of item 0, plus space and width for each item in between, plus space
     * and half the target. For example, width 100, space 10 and centerIndex 2 give
     * 50+110+10+50=220.
     */
    fun scrollToCenterItem(
        centerIndex: Int, //индекс целевого элемента (который нужно установить по центру)
        itemSpace: Int, // расстояние между элементами
        itemWidth: (Int) -> Int // ширина элемента по индексу
    ) {
        // Index 0 or below causes no scroll.
        if (centerIndex <= 0) return
        var squish = itemWidth(0) / 2
        for (index in 1..centerIndex - 1) {
            squish += itemSpace + itemWidth(index)
        }
        squish += itemSpace + itemWidth(centerIndex) / 2
        recyclerView.scrollBy(squish, 0)
    }
}
