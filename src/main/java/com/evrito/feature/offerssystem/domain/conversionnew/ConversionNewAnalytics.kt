package com.evrito.feature.offerssystem.domain.conversionnew

import app.offers.conversion.RewardType
import com.rentania.mpuzzle.android.billing.ProductDetails2

/**
 * Reports events of the conversion offer. Each method sends one analytics event.
 */
interface ConversionNewAnalytics {
    fun sendCoinsBalanceChanged(amount: Int, total: Int)

    fun sendDlgOpened()

    fun sendRewardReceived(type: RewardType, amount: Int)

    fun sendInAppPurchaseEvent(sku: String, productItemInfo: ProductDetails2)
}
