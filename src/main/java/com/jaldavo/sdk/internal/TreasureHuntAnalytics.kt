/*
 * Turns purchase callbacks into analytics calls on one AnalyticsManager, all labelled
 * TreasureHunt. It holds no state of its own, so callbacks can arrive in any order without
 * affecting one another.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import app.offers.conversion.ConversionRewardType

internal class TreasureHuntAnalytics(private val analyticsManager: AnalyticsManager) :
    PurchaseCallbacks {

    override fun onAmountUpdated(amount: Int, total: Int) {
        analyticsManager.trackCoinsChangedSimple("TreasureHunt", amount, null, total)
    }

    override fun onReset() {
        analyticsManager.trackDlgOpened("TreasureHunt")
    }

    override fun onTypeAmount(type: ConversionRewardType, amount: Int) {
        // The event is stamped with the manager's sessionId as read at the moment the reward is
        // reported.
        val analyticsEvent =
            AnalyticsEvent("TreasureHuntRewardReceived", analyticsManager.sessionId)
        analyticsEvent.addParameter(
            EvritoAnalyticsEventParameter(
                "Type",
                type.getAnalyticsName()
            )
        )
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Amount", amount))
        analyticsManager.trackEvent(analyticsEvent)
    }

    override fun onProductPurchased(sku: String, productItemInfo: ProductInfo2) {
        // Only the SKU, product info, price and currency come from the call; the kind is always
        // STARTED_OFFER, and every other argument is a fixed null, 0 or false.
        val inAppPurchaseDescription = InAppPurchaseDescription(
            null,
            sku,
            productItemInfo,
            Offers.ProductKind.STARTED_OFFER,
            productItemInfo.price,
            productItemInfo.currencyCode,
            null,
            0,
            null,
            false
        )
        analyticsManager.trackInAppPurchased(inAppPurchaseDescription)
    }

    /**
     * This when has no else branch, so adding a ConversionRewardType value stops compilation here
     * until it is given a name.
     */
    private fun ConversionRewardType.getAnalyticsName(): String = when (this) {
        ConversionRewardType.COINS -> "Coins"
        ConversionRewardType.MAGNETS -> "Magnet"
        ConversionRewardType.PACK -> "Pack"
    }

    companion object
}
