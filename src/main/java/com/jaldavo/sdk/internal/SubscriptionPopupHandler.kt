package com.jaldavo.sdk.internal

import com.rentania.domain.EventType

/**
 * Shows a subscription popup for an offer kind and action; dismiss closes it.
 */
interface SubscriptionPopupHandler {

    fun showPopup(
        subscribeInfo: SubscribeInfo,
        subscriptionPopupType: EventType,
        subscriptionNewAction: ActionType2
    )

    fun dismiss()
}
