/*
 * Events a presenter bound to NorsaVelView handles: background and get clicks, plus reward icon
 * flight start and per-icon end.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.norsavel

import com.rentania.mpuzzle.android.game.fragments.MvpView
import reward.RewardKind

interface NorsaVelPresenter: MvpView<NorsaVelView> {
    fun onBgClick()
    fun onGetClick()
    fun onRewardIconsSetFlyStart()
    fun onRewardIconFlyEnd(rewardType: RewardKind, position: Int, size: Int)
}
