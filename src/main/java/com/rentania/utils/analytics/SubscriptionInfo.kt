/*
 * Holds where payment was opened from and the subscription source; it is Serializable.
 */
package com.rentania.utils.analytics

import java.io.Serializable

open class SubscriptionInfo(

    /**
     * Из какого окна была открыта оплата
     */
    val subscribeFromLocation: TextProvider,

    val subscriptionType: SubscribeSource
) : Serializable {

    /**
     * Sets subscriptionType to SubscribeSource.DEFAULT, so a PaywallSource must also be a
     * TextProvider.
     */
    constructor(subscribeFromLocation: PaywallSource) :
        this(subscribeFromLocation, SubscribeSource.DEFAULT)
}
