/*
 * Defines navigation actions: opening the plans screen for subscription info, popup type and
 * chosen feature, and showing a maintenance popup.
 */
package com.rentania.presentation.description

import com.rentania.domain.EventType
import com.rentania.domain.PremiumFeature
import com.rentania.utils.analytics.SubscriptionInfo

interface SubscribeRouter {
    fun openSubscriptionNewPlans(subscribeInfo: SubscriptionInfo, subscriptionPopupType: EventType, subscriptionNewAction: PremiumFeature)
    fun showMaintenanceRunningPopup()
}
