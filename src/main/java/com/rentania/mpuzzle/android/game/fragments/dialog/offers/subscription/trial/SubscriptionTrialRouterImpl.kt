/*
 * Implements the trial router by forwarding the maintenance request to the app navigator's
 * maintenance-running popup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

internal class SubscriptionTrialRouterImpl(
    private val navigation: AppNavigator
) : SubscriptionTrialRouter {

    override fun showMaintenance() {
        navigation.showMaintenanceRunningPopup()
    }
}
