/*
 * Factory for the new subscription screen: it builds a router around a navigator and a presenter
 * that combines the factory's coroutine scope, subscription info and action with the router and
 * services passed per call. createPresenter takes a router argument, which createRouter can
 * supply.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.utils.analytics.SubscriptionInfo

class SubscriptionNewFactory(
        private val coroutineScope: CoroutineScope,
        private val subscribeInfo: SubscriptionInfo,
        private val subscriptionNewAction: ActionType2
) {
    /**
     * Each call returns a new router whose only input is the given navigator.
     */
    fun createRouter(
            navigation: ScreenNavigator2
    ) : Lifecycle2 {
        return SubscriptionNewRouter(
                popupNavigator = navigation
        )
    }

    /**
     * Each call makes a new presenter; the three constructor values are shared by every presenter
     * this factory creates.
     */
    fun createPresenter(
            router: Lifecycle2,
            subscriptionPlansProvider: SubscriptionPlansProvider,
            offersManager: PurchaseState,
            billingSystem: BillingSystem2,
            maintenanceManager: MaintenanceManager,
            subscriptionNewAnalyticsManager: SubscriptionHandler,
            subscriptionNewPlansEventsProvider: SubscriptionNewPlansEventsProvider
    ) : PopupCallbacks {
        return SubscriptionNewPlansPresenter(
                coroutineScope = coroutineScope,
                subscribeInfo = subscribeInfo,
                curAction = subscriptionNewAction,
                router = router,
                subscriptionPlansProvider = subscriptionPlansProvider,
                offersManager = offersManager,
                billingSystem = billingSystem,
                maintenanceManager = maintenanceManager,
                subscriptionNewAnalyticsManager = subscriptionNewAnalyticsManager,
                subscriptionNewPlansEventsProvider = subscriptionNewPlansEventsProvider
        )
    }

}
