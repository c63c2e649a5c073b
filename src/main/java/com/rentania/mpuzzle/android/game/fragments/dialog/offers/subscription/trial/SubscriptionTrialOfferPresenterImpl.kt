/*
 * Drives the trial offer dialog. attachView launches a coroutine in the injected scope, which is
 * the dialog's lifecycleScope. It loads the offer resources, picks a background and passes it to
 * the view with the offer, starts a price request and then reports the show via onShow. A buy
 * click goes to the maintenance popup while maintenance runs; otherwise it starts the billing
 * subscription flow with fixed plan ids. A close click asks the view to exit.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial

import app.device.DeviceInfo
import subscription.offer.SubscriptionOfferResources
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.maintenance.MaintenanceManager
import com.rentania.utils.runCatchingCancelable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import subscription.offers.SubscriptionTrialOffer

internal class SubscriptionTrialOfferPresenterImpl(
    coroutineScope: CoroutineScope,
    private val offer: SubscriptionTrialOffer,
    private val subscriptionOfferManager: SubscriptionOfferManager,
    private val subscriptionInteractor: SubscriptionProvider,
    private val maintenanceManager: MaintenanceManager,
    private val router: SubscriptionTrialRouter,
    private val billingSystem: BillingSystem,
    private val deviceHelper: DeviceInfo,
) : BasePresenter<SubscriptionTrialOfferView>(coroutineScope), SubscriptionTrialOfferPresenter {

    /**
     * When isVertical is true the vertical background is used; otherwise the horizontal one is.
     */
    private fun pickBackground(resources: SubscriptionOfferResources, isVertical: Boolean): File {
        return if (isVertical) {
            resources.bgVerticalChocolate
        } else {
            resources.bgHorizontalChocolate
        }
    }

    /**
     * Runs in its own coroutine. Loading is shown first and hidden only on success; on failure no
     * further view call is made.
     */
    private fun requestPrice() {
        coroutineScope.launch {
            view?.setLoadingVisibility(true)
            // Must match the sku in onBuyClick so that the displayed price is the price of the
            // product being bought.
            val productId = "subscription_1week"
            runCatchingCancelable { subscriptionInteractor.requestSubscriptions() }
                .onSuccess { prices ->
                    val price = (prices[productId] as ProductDetails2?)?.subscriptionBasePrice?.formattedPrice ?: ""
                    view?.initPrice(price)
                    view?.setLoadingVisibility(false)
                }
        }
    }

    override fun onBuyClick() {
        // Checked first, so no purchase starts during maintenance.
        if (maintenanceManager.isMaintenanceRunningNow()) {
            router.showMaintenance()
            return
        }

        // The sku, base plan and offer id together select the weekly plan with its free trial.
        val details = SubscriptionOfferDetails(
            sku = "subscription_1week",
            basePlanId = "p1w",
            offerId = "freetrial3days"
        )
        val info = SubscriptionInfo(
            subscribeFromLocation = PaywallSource.FreeTrial3days
        )
        billingSystem.subscribeItem(details, info)
    }

    override fun onCloseClick() {
        view?.exit()
    }

    override fun attachView(view: SubscriptionTrialOfferView) {
        super.attachView(view)
        // requestPrice launches a separate coroutine, so onShow runs right after without waiting
        // for the price.
        coroutineScope.launch {
            val res = subscriptionOfferManager.getResources()
            // With no resources, init is skipped, so neither the background nor the timer is set.
            if (res != null) {
                val isVertical = deviceHelper.isTablet720()
                val bg = pickBackground(res, isVertical)
                this@SubscriptionTrialOfferPresenterImpl.view?.init(offer, bg)
            }

            requestPrice()

            subscriptionOfferManager.onShow()
        }
    }
}
