/*
 * Declares the analytics calls the conversion offer reports: balance changes, dialog opening,
 * rewards received and in-app purchases of a product.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

import app.offers.conversion.ConversionRewardType
import com.rentania.mpuzzle.android.billing.ProductDetails2

interface ConversionNewAnalytics {
    fun sendCoinsBalanceChanged(amount: Int, total: Int)

    fun sendDlgOpened()

    fun sendRewardReceived(type: ConversionRewardType, amount: Int)

    fun sendInAppPurchaseEvent(sku: String, productItemInfo: ProductDetails2)
}
