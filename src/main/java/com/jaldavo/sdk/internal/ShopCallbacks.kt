/*
 * Display callbacks for a shop view: one item, an optional block id, or lists of items.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem

interface ShopCallbacks {
    fun showModel(model: ShopItem)
    fun showBlock(blockId: Long?)
    fun showShopModels(shopModels: List<ShopItem>)
    fun showVisibleItems(visibleItems: List<VisibleItem>)
}
