/*
 * Navigation the discount subscription offer can trigger; the only action is showing the
 * maintenance popup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount

interface OfferRouter {
    fun showMaintenance()
}
