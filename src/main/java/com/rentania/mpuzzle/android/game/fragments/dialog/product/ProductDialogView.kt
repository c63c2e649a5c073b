/*
 * Contract the product dialog implements: initViews fills it with the enabled purchase options,
 * prices and optional tags, and it can later update a discount price, report a loading failure or
 * close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product

interface ProductDialogView {

    fun initViews(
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
    )

    fun updateDiscountPrice(oldPrice: String, discountPrice: String)

    fun onProductLoadingError()

    fun close()
}
