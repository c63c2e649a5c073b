/*
 * Contract that reports whether a session is active and exposes a SubscriptionInfo store.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.analytics.SubscriptionInfo

internal interface SessionStateProvider {
    fun isSessionActive(): Boolean
    val sessionStore: SubscriptionInfo
}
