package com.jaldavo.sdk.internal

interface PurchaseOptionsView {

    fun showDiscount(oldPrice: String, discountPrice: String)

    fun setPriceVisibility(isVisible: Boolean, price: String)

    /**
     * Applies the whole purchase state in one call; shopPrice and each tag data may be null.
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
        coinsTagData: PriceTagData?,
        moneyTagData: PriceTagData?,
        giftTagData: PriceTagData?,
        needShowAdsFreeDescription: Boolean
    )
}
