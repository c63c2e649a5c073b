/*
 * Handles a tap on a studio-app entry by logging the click, then either sending the user to the
 * store or opening the app. The installed check decides which way it goes.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

import android.content.Context
import app.device.NetworkUtils
import com.rentania.utils.IntentUtils
import com.rentania.utils.analytics.LanviTecTracker
import com.rentania.utils.analytics.LanviTecType
import com.rentania.utils.analytics.EvritoAnalyticsManager

class LanviTecAppClickHandler(private val context: Context,
                                private val lanviTecAnalyticsManager: LanviTecTracker,
                                private val evritoAnalyticsManager: EvritoAnalyticsManager) : LanviTecClickHandler {
    override fun handleLanviTecAppClick(appId: String,
                                          bundleId: String,
                                          location: LanviTecLocation) {
        // The installed result is reported in the click event and also picks the branch, so both
        // always agree.
        val isPackageInstalled = NetworkUtils.isPackageInstalled(bundleId)
        // The click event is sent before branching, so it is logged for both installed and missing
        // apps.
        evritoAnalyticsManager.sendStaticLanviTecClicked(appId, isPackageInstalled, location)
        if (!isPackageInstalled) {
            // For a missing app the tracker gets both ids and the STATIC type. The early return
            // keeps the external-app launch from running.
            lanviTecAnalyticsManager.sendEventAndOpenStore(appId, bundleId, LanviTecType.STATIC)
            return
        }
        // The app's own package manager is passed so the target can be resolved by its bundle id.
        IntentUtils.openExternalApp(bundleId, context.packageManager, context)
    }

}
