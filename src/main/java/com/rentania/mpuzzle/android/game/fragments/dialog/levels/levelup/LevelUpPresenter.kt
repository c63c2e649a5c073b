/*
 * Presenter contract that binds a LevelUpView, tracks a LevelUpState, and reacts to claim clicks
 * and to reward icons starting and ending their flight.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface LevelUpPresenter : MvpView<LevelUpView> {

    var state: LevelUpState

    override fun attachView(view: LevelUpView)
    override fun detachView()

    fun onClaimClick()
    fun onRewardIconsSetFlyStart()
    fun onRewardIconFlyEnd(position: Int, size: Int)
}
