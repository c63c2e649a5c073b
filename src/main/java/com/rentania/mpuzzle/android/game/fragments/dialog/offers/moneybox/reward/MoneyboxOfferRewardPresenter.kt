/*
 * Defines the presenter contract for the reward dialog: it attaches a RewardView, receives each
 * animation milestone and the screen-stop event, and decides on resume whether unseen animations
 * rerun.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface MoneyboxOfferRewardPresenter : MvpView<RewardView> {
    fun requestRerunNonSeenAnimationsIfNeeded(view: RewardView)

    fun onPigDisappear()

    fun onCardAppearance()

    fun onPigAppearance()

    fun onCoinFlyDownPreparedAnimation(
        index: Int,
        startDelay: Long,
    )

    fun onHideAnimationEnded()

    fun onScreenStopped()

    override fun attachView(view: RewardView)

    override fun detachView()
}
