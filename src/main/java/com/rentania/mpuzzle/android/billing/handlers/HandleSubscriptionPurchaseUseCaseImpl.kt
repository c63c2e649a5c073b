/*
 * Handles a subscription purchase. It marks the billing subscription active and tells the offers
 * manager. When the receipt still has to be sent, it reports the purchase to the shop server. A
 * confirmed server reply updates the server-side subscription state, saves the receipt, posts a
 * main-thread notice and acknowledges the purchase if needed. If the receipt is already handled,
 * only the acknowledgement runs.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.appsflyer.AppsFlyerLib
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.providers.NavigationEvent
import com.rentania.mpuzzle.android.providers.NavigationEventBus
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.analytics.PackageAnalyticsLocation
import com.rentania.utils.analytics.SubscribeSource
import com.evrito.api.ApiServers
import com.evrito.feature.offerssystem.domain.OffersManager
import app.core.MainThreadPoster
import app.model2.EmptyNotice
import com.rentania.utils.runCatchingCancelable

class HandleSubscriptionPurchaseUseCaseImpl(
    private val subscribeManager: SubscribeManager,
    private val billingSystem: BillingSystem,
    private val evritoApi: ApiServers,
    private val offersManager: OffersManager,
    private val navigationEventsProvider: NavigationEventBus
) : HandlePackPurchaseUseCase {
    override suspend fun invoke(purchase: Purchase2) {
        var subscriptionType: SubscribeSource? = null
        // Read before the billing flag is set below, so it reflects the state from before this
        // purchase.
        val isSubscribeWasActive = subscribeManager.isSubscribeActive()
        val purchaseInfo = purchase.subscribeInfo
        // The gratitude dialog needs all three conditions. A renewal while a subscription is
        // already active does not show it.
        if (purchase.purchased && !isSubscribeWasActive && purchaseInfo != null) {
            subscriptionType = purchaseInfo.subscriptionType
            navigationEventsProvider.sendNavigationEvent(
                NavigationEvent.ShowGratitudeSubscribeDialogEvent(
                    "",
                    subscriptionType
                )
            )
        }
        // Runs for every purchase. The source falls back to DEFAULT whenever the dialog branch did
        // not set it.
        subscribeManager.setBillingSubscribeActive(true, subscriptionType ?: SubscribeSource.DEFAULT)
        offersManager.onSubscriptionBought()
        if (subscribeManager.isNeedSendSubscribeReceiptToServer(
                purchase.info.inAppId,
                purchase.info.receipt
            )
        ) {
            var fromLocation: String? = null
            var packId: String? = null
            if (purchaseInfo != null) {
                fromLocation = purchaseInfo.subscribeFromLocation.text
                // A pack id is sent only when the subscribe info also carries package analytics.
                // Otherwise null is sent.
                if (purchaseInfo is PackageAnalyticsLocation) {
                    packId = purchaseInfo.packageId
                }
            }

            // A thrown request error becomes a failed result, so the response below is null and
            // the method ends without saving or acknowledging.
            val updateSubscriptionApiResult = runCatchingCancelable {
                evritoApi.shopServer.updateSubscriptionAsync(
                    purchase.info.inAppId,
                    purchase.info.signature,
                    purchase.info.receipt,
                    AppsFlyerLib.getInstance().getAppsFlyerUID(AppContext.getInstance().getAppContext())!!,
                    fromLocation,
                    packId,
                    true
                )
            }
            val response = updateSubscriptionApiResult.getOrNull()
            if (response != null) {
                if (response.isSuccess()) {
                    // Scaled by 1000, for example 1,700,000,000 becomes 1,700,000,000,000. Both
                    // calls below receive this scaled value.
                    val endingTime = response.subscribeEndingTime * 1000
                    val subscribeSource = SubscribeSource.findByKey(response.type)
                    subscribeManager.setServerSubscribeActive(
                        response.subscription,
                        endingTime,
                        response.autoRenew,
                        subscribeSource,
                        response.hadSubscription
                    )
                    // Acknowledgement in this branch happens only after the server reports an
                    // active subscription.
                    if (response.subscription) {
                        subscribeManager.onSubscribe(endingTime, subscribeSource)
                        subscribeManager.saveSubscribeReceipt(
                            purchase.info.inAppId,
                            purchase.info.receipt
                        )
                        MainThreadPoster.getInstance().post(EmptyNotice())
                        if (purchase.needAcknowledge) {
                            billingSystem.acknowledgePurchase(purchase.info)
                        }
                    }
                } else {
                    // A failed reply is only logged. The receipt is not saved and the purchase is
                    // not acknowledged.
                    CrashLogger.logException(Exception("Subscription update failed: " + response.error))
                }
            }
        } else if (purchase.needAcknowledge) {
            // The receipt needs no sending here, so acknowledgement is the only remaining step.
            billingSystem.acknowledgePurchase(purchase.info)
        }
    }

}
