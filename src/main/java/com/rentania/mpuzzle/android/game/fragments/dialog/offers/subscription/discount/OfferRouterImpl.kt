/*
 * Implements the offer's navigation by forwarding the maintenance request to the app-wide
 * navigator's maintenance-running popup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class OfferRouterImpl(
    private val navigation: AppNavigator,
) : OfferRouter {
    override fun showMaintenance() {
        navigation.showMaintenanceRunningPopup()
    }

}
