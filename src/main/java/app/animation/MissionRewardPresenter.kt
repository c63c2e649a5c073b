/*
 * Presenter contract that receives the reward dialog's background clicks and icon flight start and
 * per-icon end events.
 */
package app.animation

import com.rentania.mpuzzle.android.game.fragments.MvpView
import reward.ui.RewardType

interface MissionRewardPresenter: MvpView<RewardScreenView> {
    fun onBgClick()
    fun onRewardIconFlyEnd(rewardType: RewardType, position: Int, size: Int)
    fun onRewardIconsSetFlyStart()
}
