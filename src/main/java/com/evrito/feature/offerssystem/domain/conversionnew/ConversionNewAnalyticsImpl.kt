package com.evrito.feature.offerssystem.domain.conversionnew

import app.analytics3.AnalyticsEvent
import app.offers.conversion.ConversionRewardType
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.utils.analytics.InAppPurchaseDescription
import com.rentania.utils.analytics.EvritoAnalyticsManager

class ConversionNewAnalyticsImpl(
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : ConversionNewAnalytics {

    companion object {
        /**
         * Coin balance and dialog-opened events share this name. Reward events use their own name
         * below.
         */
        private const val EVENT_NAME = "TreasureHunt"
        private const val EVENT_REWARD_RECEIVED = "TreasureHuntRewardReceived"
    }

    override fun sendCoinsBalanceChanged(amount: Int, total: Int) {
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
            EVENT_NAME, amount, null, total
        )
    }

    override fun sendDlgOpened() {
        evritoAnalyticsManager.sendDialogOpened(EVENT_NAME)
    }

    /**
     * The sku string is reported as the purchase name. Price and currency come from the product
     * details, and the purchase and order ids are left null.
     */
    override fun sendInAppPurchaseEvent(sku: String, productItemInfo: ProductDetails2) {
        val purchase =
            InAppPurchaseDescription(
                purchaseId = null,
                purchaseName = sku,
                sku = productItemInfo,
                kind = BillingHelper.ProductKind.STARTED_OFFER,
                price = productItemInfo.price,
                currencyName = productItemInfo.currencyCode,
                orderId = null,
                purchaseType = 0,
                itemsList = null,
                isPuzzlePass = false,
            )
        evritoAnalyticsManager.sendInAppPurchaseEvent(
            purchase,
        )
    }

    override fun sendRewardReceived(type: ConversionRewardType, amount: Int) {
        val event =
            AnalyticsEvent(EVENT_REWARD_RECEIVED, evritoAnalyticsManager.sessionId).apply {
                addParam(EvritoAnalyticsEventParameter("Type", rewardTypeName(type)))
                addParam(EvritoAnalyticsEventParameter("Amount", amount))
            }
        evritoAnalyticsManager.sendEvent(event)
    }

    /**
     * The when is exhaustive, so a new RewardType must be given a name here before this compiles.
     */
    private fun rewardTypeName(rewardType: ConversionRewardType): String =
        when (rewardType) {
            ConversionRewardType.COINS -> "Coins"
            ConversionRewardType.MAGNETS -> "Magnet"
            ConversionRewardType.PACK -> "Pack"
        }
}
