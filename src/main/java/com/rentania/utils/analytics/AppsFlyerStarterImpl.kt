package com.rentania.utils.analytics

import android.app.Activity

class AppsFlyerStarterImpl(
    private val appsFlyerManager: AppsFlyerManager,
    private val activity: Activity
) : AppsFlyerStarter {

    override suspend fun start(customerUserId: String) {
        // StateFlow collection never completes, so this suspends until cancelled and calls start
        // again on every later true.
        appsFlyerManager.initState.collect {
            if (it) {
                appsFlyerManager.start(customerUserId, activity)
            }
        }
    }
}
