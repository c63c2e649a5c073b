/*
 * Defines what the fragment needs from its presenter: a state it saves and restores across
 * recreation, handlers for three clicks, and view attach and detach.
 */
package com.rentania.presentation.description

import com.rentania.domain.PremiumFeature
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState

interface SubscribePresenter : MvpView<SubscriptionDescriptionView> {
    var subscribeState: SubscribeState?
    fun onConfirmBtnClicked()
    fun onCloseBtnClicked()
    fun onSubscriptionItemDescriptionClicked(action: PremiumFeature)

    override fun attachView(view: SubscriptionDescriptionView)
    override fun detachView()
}
