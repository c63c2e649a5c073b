package com.jaldavo.sdk.internal

import subscriptionplans.SubscriptionNewPlansComponent
import subscriptionplans.SubscriptionNewPlansModule

/**
 * Implemented by the application. The subscription plans screen casts the application context to
 * this interface and builds its component from the module passed in.
 */
interface SubscriptionNewPlansComponentProvider {
    fun createSubscriptionNewPlansComponent(module: SubscriptionNewPlansModule): SubscriptionNewPlansComponent
}
