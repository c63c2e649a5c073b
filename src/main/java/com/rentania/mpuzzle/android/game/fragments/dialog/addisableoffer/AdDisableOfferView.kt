/*
 * Callbacks the presenter uses to fill in the dialog's coins and prices and to close it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

interface AdDisableOfferView {
    fun showNoAdsPrice(price: String)
    fun showNoAdsCoins(offerCoins: Int, hidePuzzleOffer: Boolean)
    fun showSubscriptionPrice(
        hasSale: Boolean,
        price: String
    )
    fun exit()
}
