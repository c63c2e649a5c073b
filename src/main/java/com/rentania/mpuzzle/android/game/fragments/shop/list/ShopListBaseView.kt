/*
 * Declares what a presenter can ask of the shop list screen: hand over items with two flags,
 * toggle loading, refresh single entries and insert rows.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem

interface ShopListBaseView {
    fun setData(data: List<ShopItem>, isVip: Boolean, isMoreFreeContentTest: Boolean)
    fun updateLoadIndicator(visible: Boolean)
    fun updateModel(model: ShopItem)
    fun updatePack(packCode: String)
    fun updateCoins(promoCode: String)
    fun notifyItemInserted(position: Int)
}
