/*
 * Decides how a product can be obtained, or whether it is free for the current user, by combining
 * product flags with premium-account and subscription state read from shared singletons.
 */
package com.rentania.utils

import app.puzzle.model.Product
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.utils.analytics.SubscribeSource

object PurchaseUtils {
    private fun isSubscriptionActiveFor(product: Product): Boolean {
        // Needs both the product's own subscribed flag and a currently active subscription.
        return product.isSubscribed() && SubscribeManager.getInstance().isSubscribeActive()
    }

    @JvmStatic
    fun getPurchaseMethodForProduct(product: Product): BillingHelper.PurchaseType? {
        // Free products and premium accounts are checked first, so they win over any subscription.
        return if (product.isFree() || PremiumAccountStorage.getInstance().hasPremiumAccount()) {
            BillingHelper.PurchaseType.FREE
        } else if (SubscribeManager.getInstance().isSubscribeActive() && !product.isPaidOnlyMoney) {
            BillingHelper.PurchaseType.SUBSCRIBE
        } else {
            // Falls back to restore or subscription checks; null means no purchase method applies.
            getPurchaseMethodForRestoredProduct(product)
        }
    }

    @JvmStatic
    fun getPurchaseMethodForRestoredProduct(product: Product): BillingHelper.PurchaseType? {
        return when {
            // The restored flag is checked before subscription, so a restored product reports
            // RESTORED even with an active subscription.
            product.isRestored() -> BillingHelper.PurchaseType.RESTORED
            isSubscriptionActiveFor(product) -> BillingHelper.PurchaseType.SUBSCRIBE
            else -> null
        }
    }

    @JvmStatic
    fun isProductRestored(product: Product): Boolean {
        return product.isRestored() || isSubscriptionActiveFor(product)
    }

    fun isProductFreeForUser(product: Product): Boolean {
        val hasPremiumAccount = PremiumAccountStorage.getInstance().hasPremiumAccount()
        val isSubscribeActive = SubscribeManager.getInstance().isSubscribeActive()
        val subscribeSource = SubscribeManager.getInstance().getSubscriptionType()

        // Charity-gated products pass only under a CHARITY subscription. For example, an
        // isOnlyForCharity product with an active non-charity subscription fails both subscription
        // branches and returns false.
        return when {
            product.isFree() -> true
            hasPremiumAccount -> true
            isSubscribeActive
                    && !product.isPaidOnlyMoney
                    && !product.isPaidForAllExceptCharity
                    && !product.isOnlyForCharity -> true
            isSubscribeActive
                    && subscribeSource == SubscribeSource.CHARITY
                    && (product.isPaidForAllExceptCharity || product.isOnlyForCharity) -> true
            else -> false
        }
    }
}
