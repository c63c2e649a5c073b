/*
 * Declares the calls that a purchase-options screen receives: showing a discount, toggling price
 * visibility, and one combined purchase-state update.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.product.TagData

interface PurchaseOptionsView {

    fun showDiscount(oldPrice: String, discountPrice: String)

    fun setPriceVisibility(isVisible: Boolean, price: String)

    /**
     * Passes every purchase flag, price and tag in a single call. shopPrice and the three tag
     * arguments may be null.
     */
    fun updatePurchaseState(
        isSubscribeAvailable: Boolean,
        isSubscriptionWasPurchased: Boolean,
        isMoneyPriceEnabled: Boolean,
        isCoinPriceEnabled: Boolean,
        isBuyAsGiftEnabled: Boolean,
        shopPrice: String?,
        coins: Int,
        priceMicros: Long,
        coinsTagData: TagData?,
        moneyTagData: TagData?,
        giftTagData: TagData?,
        needShowAdsFreeDescription: Boolean
    )
}
