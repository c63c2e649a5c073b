package com.jaldavo.sdk.internal

import com.rentania.utils.analytics.SubscriptionInfo

/**
 * Subscribe needs the ActionType2 to apply, while unsubscribe needs only the SubscriptionInfo.
 */
interface SubscriptionHandler {

    fun subscribe(subscribeInfo: SubscriptionInfo, subscriptionNewAction: ActionType2)

    fun unsubscribe(subscribeInfo: SubscriptionInfo)
}
