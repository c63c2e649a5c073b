package com.jaldavo.sdk.internal

/**
 * Card stack callbacks, typed through ViewCallbacks3 to ChestRewardView.
 */
interface CardStackListener : ViewCallbacks3<ChestRewardView> {
    fun onCardProgress(position: Int, size: Int)
    fun onStart()
    fun onFinish()
}
