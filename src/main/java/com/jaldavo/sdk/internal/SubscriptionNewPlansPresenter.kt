/*
 * Drives a subscription plans screen: attaching a view starts loading plans in the presenter's
 * coroutine scope and reports the screen to analytics. A successful load fills the view with the
 * three plans and the current subscription state, and the click callbacks then start a purchase of
 * one plan through the billing system. A failed or empty load shows an error and leaves the plan
 * state unset.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.billing.exception.QueryPurchaseHistoryException
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsRequestException

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.rentania.utils.analytics.TextContent
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import com.rentania.presentation.plans.SubscriptionNewPlansView
import com.rentania.utils.analytics.SubscriptionInfo

internal class SubscriptionNewPlansPresenter(
    coroutineScope: CoroutineScope,
    private val subscribeInfo: SubscriptionInfo,
    private val subscriptionNewAction: ActionType2,
    private val router: Lifecycle2,
    private val subscriptionPlansProvider: SubscriptionPlansProvider,
    private val offersManager: PurchaseState,
    private val billingSystem: BillingSystem2,
    private val maintenanceManager: MaintenanceManager,
    private val subscriptionNewAnalyticsManager: SubscriptionHandler,
    private val subscriptionNewPlansEventsProvider: SubscriptionNewPlansEventsProvider
) : BasePresenter2<SubscriptionNewPlansView>(coroutineScope), PopupCallbacks {
    /**
     * Set only after plans load. The click handlers ignore a click before loading, or after a null
     * result.
     */
    private lateinit var subscribeState: SubscribeState

    override fun attachView(view: SubscriptionNewPlansView) {
        // The view is set first so loadSubscriptionsData can turn on its loading indicator; in the
        // other order view would still be null and setLoading(true) would be skipped.
        super.attachView(view)
        loadSubscriptionsData()
        subscriptionNewAnalyticsManager.subscribe(subscribeInfo, subscriptionNewAction)
    }

    private fun loadSubscriptionsData() {
        view?.setLoading(true)
        // Only the two request exceptions are caught and shown as an error; any other exception
        // leaves the coroutine and goes to the scope's handling.
        getCoroutineScope().launch {
            try {
                updateSubscriptionNewInfo()
            } catch (e: QueryPurchaseHistoryException) {
                view?.showError()
            } catch (e: SubscriptionsRequestException) {
                view?.showError()
            }
        }
    }

    private suspend fun updateSubscriptionNewInfo() {
        val plans = subscriptionPlansProvider.getPlans(subscribeInfo.mode)
        if (plans == null) {
            view?.showError()
            return
        } else {
            subscribeState = plans
        }
        view?.apply {
            showMonthly(subscribeState.weekSubscription)
            showWeekly(subscribeState.monthSubscription)
            showYearly(subscribeState.yearSubscription)
            if (subscribeInfo.mode == DisplayMode2.YEAR_REVIEW) {
                showYearReview()
            }
            setSubscribed(offersManager.isSubscribed())

            setLoading(false)
        }
    }

    override fun onPrimaryClick() {
        if (::subscribeState.isInitialized) buySubscription(subscribeState.monthSubscription, MONTHLY_ANALYTICS_TYPE, MONTHLY_BASE_PLAN_ID)
    }

    override fun onSecondaryClick() {
        // A subscriber's secondary click calls router.stop() instead of buying, and this check
        // runs even before plans have loaded.
        if (offersManager.isSubscribed()) {
            router.stop()
        } else if (::subscribeState.isInitialized) {
            buySubscription(subscribeState.weekSubscription, WEEKLY_ANALYTICS_TYPE, WEEKLY_BASE_PLAN_ID)
        }
    }

    override fun onShow() {
        // onShow starts the yearly purchase whenever plans have loaded.
        if (::subscribeState.isInitialized) buySubscription(subscribeState.yearSubscription, YEARLY_ANALYTICS_TYPE, YEARLY_BASE_PLAN_ID)
    }

    override fun onCancel() {
        view?.close()
    }

    /**
     * Starts a purchase of one plan unless maintenance is active, in which case router.start()
     * runs and nothing is bought. Without a sale discount the defaults apply: a plan with a null
     * sale on the primary click buys product subscription_1month, base plan p1m, with a null offer
     * id and the screen's original analytics info.
     */
    private fun buySubscription(
        subscription: SubscriptionItem,
        defaultSku: String,
        defaultBasePlanId: String
    ) {
        if (maintenanceManager.isMaintenanceActive()) {
            router.start()
        } else {
            val discount = subscription.sale?.discount
            val productId = discount?.sku ?: defaultSku
            val basePlan = discount?.basePlanId ?: defaultBasePlanId

            val subscriptionOffer = subscription.sale

            val subscriptionOfferDetails = SubscriptionOfferDetails(
                productId,
                basePlan,
                subscriptionOffer?.subscriptionOfferId
            )

            // A discount swaps the analytics search state for the discount's analyticsName while
            // keeping the display mode and mode.
            val screenType = if (discount != null) {
                SubscriptionInfo(
                    searchState = TextContent(discount.analyticsName),
                    displayMode = subscribeInfo.displayMode,
                    mode = subscribeInfo.mode
                )
            } else {
                subscribeInfo
            }

            billingSystem.buy(subscriptionOfferDetails, screenType)

            // The Load event goes out in a new coroutine once buy returns, so this method does not
            // wait for it.
            getCoroutineScope().launch {
                subscriptionNewPlansEventsProvider.sendEvent(SubscriptionNewPlansEvent.Load)
            }
        }

        // onBuyComplete runs on every call, including the maintenance branch where nothing was
        // bought.
        view?.onBuyComplete()
    }


    companion object {
        /**
         * These analytics type names also serve as the default product ids passed to
         * buySubscription.
         */
        private const val MONTHLY_ANALYTICS_TYPE = "subscription_1month"
        private const val WEEKLY_ANALYTICS_TYPE = "subscription_1week"
        private const val YEARLY_ANALYTICS_TYPE = "subscription_1year"
        private const val WEEKLY_BASE_PLAN_ID = "p1w"
        private const val MONTHLY_BASE_PLAN_ID = "p1m"
        private const val YEARLY_BASE_PLAN_ID = "p1y"
    }


}
