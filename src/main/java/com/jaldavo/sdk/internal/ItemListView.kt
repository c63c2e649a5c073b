/*
 * Shop item list view contract: takes item and value callbacks, a nullable selected block, search
 * query, visible items and items per row.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem

interface ItemListView: ShopItemListener<ShopItem>, ValueListener<ShopItem> {
    fun selectBlock(blockId: Long?)
    fun setSearchQuery(query: String)
    fun setVisibleItems(visibleItems: List<VisibleItem>)
    fun setItemsPerRow(itemsInRow: Int)
}
