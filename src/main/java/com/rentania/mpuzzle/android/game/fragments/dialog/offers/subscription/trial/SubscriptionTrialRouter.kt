/*
 * Navigation the trial presenter needs, which is only the maintenance popup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial

interface SubscriptionTrialRouter {

    fun showMaintenance()
}
