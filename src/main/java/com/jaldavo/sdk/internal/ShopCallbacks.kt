package com.jaldavo.sdk.internal

/**
 * showBlock accepts a null block id.
 */
internal interface ShopCallbacks {
    fun showModel(model: ShopItem)
    fun showBlock(blockId: Long?)
    fun showShopModels(shopModels: List<ShopItem>)
    fun showVisibleItems(visibleItems: List<VisibleItem>)
}
