/*
 * Contract for the random box dialog logic, attached to a RandomBoxView2 and detached through the
 * MvpView methods. init takes a state, optional rewards, an ad-shown flag, a selected reward and a
 * reward state, and the same values are readable as properties; the remaining methods receive
 * scene, animation, click, ad and lifecycle events.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.Reward

interface RandomBoxView : MvpView<RandomBoxView2> {
    fun init(state: RandomBoxPresenterImpl.State?, rewards: List<Reward>?, isAdWasShowed: Boolean, selectedReward: Reward?, rewardState: RandomBoxPresenterImpl.RewardState)
    fun flyCoinEnded(position: Int, size: Int)
    override fun attachView(router: RandomBoxView2)
    override fun detachView()
    val isAdWasShowed: Boolean
    val state: RandomBoxPresenterImpl.State
    val selectedReward: Reward?
    val rewards: List<Reward>
    val rewardState: RandomBoxPresenterImpl.RewardState
    fun onOneSelectedSceneShowed(reward: Reward)
    fun onMagicCardShowed()
    fun onMagicCardDisappeared()
    fun onTimerSceneReady()
    fun onTimerProgressAnimationEnd()
    fun onClickBtnVideo()
    fun onAdShown(networkName: String?)
    fun onClickScreen(): Boolean
    fun onViewCreated(firstLaunch: Boolean)
    fun onViewReady()
    fun onDestroy()
    fun onCardSelected(reward: Reward)
    fun cardsDisappeared()
}
