package com.jaldavo.sdk.internal

/**
 * Shows a subscription popup for an offer kind and action; dismiss closes it.
 */
internal interface SubscriptionPopupHandler {

    fun showPopup(
        subscribeInfo: SubscribeInfo,
        subscriptionPopupType: OfferKind,
        subscriptionNewAction: ActionType2
    )

    fun dismiss()
}
