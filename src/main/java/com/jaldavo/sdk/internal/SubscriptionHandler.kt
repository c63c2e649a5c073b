package com.jaldavo.sdk.internal

/**
 * Subscribe needs the ActionType2 to apply, while unsubscribe needs only the SubscribeInfo.
 */
interface SubscriptionHandler {

    fun subscribe(subscribeInfo: SubscribeInfo, subscriptionNewAction: ActionType2)

    fun unsubscribe(subscribeInfo: SubscribeInfo)
}
