/*
 * Gives header rows (category, empty-search and block headers) the full grid width and every other
 * shop item a single span, reading each type from the adapter.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import androidx.recyclerview.widget.GridLayoutManager
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem.ItemType

class ShopSpanSizeLookup(private val spanCount: Int, private val shopAdapter: ShopAdapter) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int) =
        when (shopAdapter.getItem(position).type) {
            ItemType.CATEGORY_HEADER,
            ItemType.EMPTY_SEARCH_HEADER,
            ItemType.BLOCK_HEADER -> spanCount
            else -> 1
        }
}
