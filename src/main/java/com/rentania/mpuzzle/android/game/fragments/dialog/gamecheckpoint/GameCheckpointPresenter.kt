/*
 * Presenter contract for the checkpoint screen: it exposes the current GameCheckpointState and
 * receives resume, animation-completion, click and ad-result events bound to a GameCheckpointView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface GameCheckpointPresenter : MvpView<GameCheckpointView> {

    val state: GameCheckpointState

    fun onResume()

    fun firstFlyFinished()

    fun onCoinsDisplayed()

    fun flyFinished(position: Int, size: Int)

    fun onCoinsFlyEnded(isResumed: Boolean)

    fun onGetClick()

    fun onDisableAdClick()

    fun onFlagNoAdsAdClick()

    fun onGetRewardClicked()

    fun onAdShown()

    fun onAdLoadFail()
}
