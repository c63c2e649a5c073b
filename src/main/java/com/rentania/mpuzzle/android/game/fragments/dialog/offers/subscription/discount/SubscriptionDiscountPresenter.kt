/*
 * Receives the discount dialog's close, monthly and annual button taps; it extends MvpView over
 * SubscriptionDiscountOfferView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SubscriptionDiscountPresenter : MvpView<SubscriptionDiscountOfferView> {
    fun onCloseClick()
    fun onMonthlyClick()
    fun onAnnuallyClick()
}
