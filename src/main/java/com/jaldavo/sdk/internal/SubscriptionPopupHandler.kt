/*
 * Contract for showing a subscription popup from subscription info, an event type and an action,
 * and for dismissing it.
 */
package com.jaldavo.sdk.internal

import com.rentania.domain.EventType
import com.rentania.utils.analytics.SubscriptionInfo

interface SubscriptionPopupHandler {

    fun showPopup(
        subscribeInfo: SubscriptionInfo,
        subscriptionPopupType: EventType,
        subscriptionNewAction: ActionType2
    )

    fun dismiss()
}
