package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Card stack callbacks, typed through MvpView to ChestRewardView.
 */
interface CardStackListener : MvpView<ChestRewardView> {
    fun onCardProgress(position: Int, size: Int)
    fun onStart()
    fun onFinish()
}
