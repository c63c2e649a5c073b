/*
 * Handles Firebase token refreshes: each new token is passed to AppsFlyer as the
 * uninstall-tracking token, sent to the backend through FcmUtils, and then a crash-log breadcrumb
 * is written.
 */
package com.rentania.mpuzzle.android.fcm

import com.appsflyer.AppsFlyerLib
import app.push.FcmUtils
import com.rentania.utils.CrashLogger
import com.google.firebase.messaging.FirebaseMessagingService

class FcmMessagingListenerService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        FcmUtils.sendRegistrationIdToBackend(token)
        CrashLogger.log("Refreshed regid")
    }
}
