/*
 * Reports a subscription to analytics, sending either a subscribe event with the parsed price or a
 * start-trial event without a price, depending on whether the subscribe manager says a
 * subscription was purchased.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.StringUtils
import com.rentania.utils.analytics.BaseAnalyticsManager

class SendSubscribeEventUseCaseImpl(
    private val subscribeManager: SubscribeManager,
    private val baseAnalyticsManager: BaseAnalyticsManager
) : SendSubscribeEvent {

    override operator fun invoke(product: ProductDetails2, purchaseToken: String) {
        // The branch depends only on the manager, not on the product or token passed in.
        if (subscribeManager.isSubscribeWasPurchased()) {
            baseAnalyticsManager.sendSubscribeEvent(
                purchaseToken,
                product.currencyCode,
                StringUtils.parsePrice(product.price)
            )
        } else {
            baseAnalyticsManager.sendStartTrialEvent(
                purchaseToken,
                product.currencyCode
            )
        }
    }
}
