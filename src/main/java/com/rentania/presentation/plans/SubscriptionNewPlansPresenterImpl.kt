/*
 * Drives the subscription plans dialog: attaching a view loads the subscription state in a
 * coroutine, fills the week, month and year plans and reports that the price dialog opened. Every
 * plan button goes through one purchase helper, which either shows a maintenance popup or starts a
 * billing subscription and emits a default plans event. The loaded state is kept in a lateinit
 * field that only the week button reads, to attach its sale offer id.
 */
package com.rentania.presentation.plans

import com.rentania.domain.PremiumFeature
import com.rentania.domain.SubscriptionEventSender
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import com.rentania.mpuzzle.android.billing.exception.QueryPurchaseHistoryException
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsRequestException
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.maintenance.MaintenanceManager
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionNewPlansPresenterImpl(
    coroutineScope: CoroutineScope,
    private val subscribeInfo: SubscriptionInfo,
    private val subscriptionNewAction: PremiumFeature,
    private val router: SubscriptionNewPlansRouter,
    private val subscriptionInteractor: SubscriptionProvider,
    private val offersManager: OffersManager,
    private val billingSystem: BillingSystem,
    private val maintenanceManager: MaintenanceManager,
    private val subscriptionNewAnalyticsManager: SubscriptionEventSender,
    private val subscriptionNewPlansEventsProvider: PlansEventChannel,
) : BasePresenter<SubscriptionNewPlansView>(coroutineScope), SubscriptionNewPlansPresenter {

    /**
     * Set only when the provider returns a non-null state, so readers must check isInitialized
     * first.
     */
    private lateinit var subscribeState: SubscribeState

    /**
     * Every attach reloads the plans and sends the opened event again.
     */
    override fun attachView(view: SubscriptionNewPlansView) {
        super.attachView(view)
        loadSubscriptionsData()
        subscriptionNewAnalyticsManager.sendSubscriptionPriceDlgOpened(subscriptionNewAction)
    }

    override fun onCloseBtnClicked() {
        view?.close()
    }

    /**
     * Month and year purchases never carry an offer id; only the week plan can pass a sale offer.
     */
    override fun onMonthSubscriptionClicked() {
        buySubscription(
            "subscription_1month",
            "p1m",
            null,
        )
    }

    override fun onWeekSubscriptionClicked() {
        // While the ObdeVik offer is active, the week button opens its popup instead of buying.
        if (offersManager.isObdeVikActive()) {
            router.showObdeVikPopup()
            return
        }

        // Null when the state hasn't loaded yet or the week plan has no sale, so the base week
        // plan is bought.
        val saleId = if (::subscribeState.isInitialized) subscribeState.weekSubscription.sale?.subscriptionOfferId else null
        buySubscription(
            "subscription_1week",
            "p1w",
            saleId,
        )
    }

    override fun onYearSubscriptionClicked() {
        buySubscription(
            "subscription_1year",
            "p1y",
            null,
        )
    }

    private fun buySubscription(
        subscriptionId: String,
        subscriptionBasePlanId: String,
        subscriptionOfferId: String? = null,
    ) {
        // During maintenance no billing call is made and no event is sent.
        if (maintenanceManager.isMaintenanceRunningNow()) {
            router.showMaintenanceRunningPopup()
        } else {
            billingSystem.subscribeItem(
                SubscriptionOfferDetails(
                    subscriptionId,
                    subscriptionBasePlanId,
                    subscriptionOfferId,
                ),
                subscribeInfo,
            )
            coroutineScope.launch {
                subscriptionNewPlansEventsProvider.sendEvent(SubscriptionEvent.DefaultEvent)
            }
        }

        // Runs in both branches, so the dialogs close whether the purchase started or the
        // maintenance popup appeared.
        view?.closeAllSubscriptionDialogs()
    }

    private fun loadSubscriptionsData() {
        view?.setLoadingVisibility(true)

        // Only these two exception types become an error view; any other exception from the load
        // isn't caught here.
        coroutineScope.launch {
            try {
                updateSubscriptionNewInfo()
            } catch (ex: QueryPurchaseHistoryException) {
                view?.showError()
            } catch (ex: SubscriptionsRequestException) {
                view?.showError()
            }
        }
    }

    private suspend fun updateSubscriptionNewInfo() {
        // On a null state the error is shown and the method returns before the loader is turned
        // off.
        subscribeState = subscriptionInteractor.getSubscriptionState() ?: run {
            view?.showError()
            return
        }

        // All three plans are set before the loader is hidden; with no view attached the state is
        // still stored.
        view?.apply {
            updateWeekPlan(subscribeState.weekSubscription)
            updateMonthPlan(subscribeState.monthSubscription)
            updateYearPlan(subscribeState.yearSubscription)
            showDiscountFreeByPromocode(offersManager.isObdeVikActive())
            setLoadingVisibility(false)
        }
    }
}
