/*
 * Grid span sizes for RecipeEventAdapter rows: view types 0 to 2 take defaultSpanSize, type 3
 * takes shopSpanSize, and any other type throws IllegalArgumentException, so a new view type needs
 * a case here.
 */
package com.jaldavo.sdk.internal

import androidx.recyclerview.widget.GridLayoutManager
import recipeevent.RecipeEventAdapter

class ShopSpanSizeLookup(
    private val adapter: RecipeEventAdapter,
    private val defaultSpanSize: Int,
    private val shopSpanSize: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            0, 1, 2 -> defaultSpanSize
            3 -> shopSpanSize
            else -> throw IllegalArgumentException()
        }
    }
}
