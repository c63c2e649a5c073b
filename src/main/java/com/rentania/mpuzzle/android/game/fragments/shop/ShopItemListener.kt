/*
 * Callbacks raised by shop items for taps, subscribing, sending, downloading, sharing and
 * restoring purchases.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

interface ShopItemListener {
    fun onClick(model: ShopItem)
    fun onSubscribeClick(model: ShopItem)
    fun onSendClick(model: ShopItem)
    fun onShareClick()
    fun onRestorePurchasesClick()
    fun onDownloadClick(model: ShopItem)
}
