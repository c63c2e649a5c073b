package com.jaldavo.sdk.internal

import android.app.Activity
import kotlinx.coroutines.flow.first

internal class AppsFlyerStarterImpl(private val appsFlyerManager: AnalyticsTracker3,private val activity: Activity): CustomerIdentityHandler {

    override suspend fun start(customerId: String) {
        // Suspends until the first true, then starts once and returns.
        appsFlyerManager.observeStarted().first { it }
        appsFlyerManager.start(customerId, activity)
    }
}
