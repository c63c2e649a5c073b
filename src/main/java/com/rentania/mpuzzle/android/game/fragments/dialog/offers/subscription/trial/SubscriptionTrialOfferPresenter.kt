/*
 * Actions the dialog sends to its presenter: attach and detach around the view's lifetime, plus
 * the buy and close button handlers.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SubscriptionTrialOfferPresenter : MvpView<SubscriptionTrialOfferView> {

    override fun attachView(view: SubscriptionTrialOfferView)

    override fun detachView()

    fun onBuyClick()

    fun onCloseClick()
}
