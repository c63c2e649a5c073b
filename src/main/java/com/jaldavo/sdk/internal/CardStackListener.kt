package com.jaldavo.sdk.internal

/**
 * Card stack callbacks, typed through BaseView to ChestRewardView.
 */
interface CardStackListener : BaseView<ChestRewardView> {
    fun onCardProgress(position: Int, size: Int)
    fun onStart()
    fun onFinish()
}
