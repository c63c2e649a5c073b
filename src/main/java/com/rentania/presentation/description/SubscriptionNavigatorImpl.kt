/*
 * Routes subscription navigation requests to the app navigator. The fragment manager given at
 * construction goes only to the new-plans route.
 */
package com.rentania.presentation.description

import androidx.fragment.app.FragmentManager
import com.rentania.domain.EventType
import com.rentania.domain.PremiumFeature
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.analytics.SubscriptionInfo

/**
 * Holds no state of its own besides the two constructor values; each SubscribeRouter call goes
 * straight to AppNavigator.
 */
class SubscriptionNavigatorImpl(
    private val navigation: AppNavigator,
    private val fragmentManager: FragmentManager
) : SubscribeRouter {
    override fun openSubscriptionNewPlans(
        subscribeInfo: SubscriptionInfo,
        subscriptionPopupType: EventType,
        subscriptionNewAction: PremiumFeature
    ) {
        // The stored fragmentManager is passed along here, so a router built with one manager
        // always opens plans through that same manager.
        navigation.moveSubscriptionNewPlans(subscribeInfo, subscriptionPopupType, subscriptionNewAction, fragmentManager)
    }

    /**
     * Unlike the plans route, this call needs no fragment manager.
     */
    override fun showMaintenanceRunningPopup() {
        navigation.showMaintenanceRunningPopup()
    }
}
