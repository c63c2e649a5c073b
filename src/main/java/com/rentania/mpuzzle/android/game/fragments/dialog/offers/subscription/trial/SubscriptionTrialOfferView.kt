/*
 * Callbacks the presenter uses to drive the dialog: closing it, showing the offer and background,
 * the price, and the loading state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial

import java.io.File
import subscription.offers.SubscriptionTrialOffer

interface SubscriptionTrialOfferView {

    fun exit()

    fun init(offer: SubscriptionTrialOffer, bg: File)

    fun initPrice(price: String)

    fun setLoadingVisibility(value: Boolean)
}
