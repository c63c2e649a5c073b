/*
 * Callbacks for purchase progress: amount updates, typed reward amounts, reset, and completed
 * product purchases.
 */
package com.jaldavo.sdk.internal

interface PurchaseCallbacks {

    fun onAmountUpdated(amount: Int, total: Int)

    fun onTypeAmount(type: ConversionRewardType, amount: Int)

    fun onReset()

    fun onProductPurchased(sku: String, productItemInfo: ProductInfo2)
}
