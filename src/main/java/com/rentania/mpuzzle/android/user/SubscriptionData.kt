/*
 * Immutable payload announced on subscription: end time in milliseconds and a nullable source
 * type.
 */
package com.rentania.mpuzzle.android.user

import com.rentania.utils.analytics.SubscribeSource

data class SubscriptionData(
    val endTime: Long,
    val type: SubscribeSource?
)
