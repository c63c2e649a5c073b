package com.rentania.presentation.description

import com.rentania.domain.SubscriptionPopupType
import com.rentania.domain.PremiumFeature
import com.rentania.utils.analytics.SubscribeInfo

/**
 * Navigation actions for the subscription description screen.
 */
interface SubscribeRouter {
    fun openSubscriptionNewPlans(subscribeInfo: SubscribeInfo, subscriptionPopupType: SubscriptionPopupType, subscriptionNewAction: PremiumFeature)
    fun showMaintenanceRunningPopup()
}
