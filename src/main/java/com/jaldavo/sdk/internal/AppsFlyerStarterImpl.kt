package com.jaldavo.sdk.internal

import android.app.Activity

internal class AppsFlyerStarterImpl(private val appsFlyerManager: AnalyticsTracker3,private val activity: Activity): CustomerIdentityHandler {

    override suspend fun start(customerId: String) {
        // This collect keeps suspending while the flow is open, and start runs again on every true
        // emitted.
        appsFlyerManager.observeStarted().collect { started ->
            if (started) appsFlyerManager.start(customerId, activity)
        }
    }
}
