package com.rentania.utils.analytics

import android.app.Activity
import kotlinx.coroutines.flow.first

class AppsFlyerStarterImpl(
    private val appsFlyerManager: AppsFlyerManager,
    private val activity: Activity
) : AppsFlyerStarter {

    override suspend fun start(customerUserId: String) {
        // Suspends until the first true init state, then starts once and returns.
        appsFlyerManager.initState.first { it }
        appsFlyerManager.start(customerUserId, activity)
    }
}
