package app.talmetro.ui

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Actions of the reward dialog, implemented by TalmeTroPresenter.
 */
interface TalmeTroView : MvpView<RewardDialogView> {

    fun showRewardAnimation(closeAfterReward: Boolean)

    fun showRewardVideo()

    fun flyCoinEnded(position: Int, size: Int)

    fun onNextAdShown()

    fun onRewardAnimationFinished()
}
