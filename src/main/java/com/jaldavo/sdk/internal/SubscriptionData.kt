/*
 * Subscription end time, with a type that may be null.
 */
package com.jaldavo.sdk.internal

data class SubscriptionData(
    val endTime: Long,
    val type: SubscriptionType?
)
