package com.jaldavo.sdk.internal

/**
 * None of these callbacks take arguments, so they report only that an event happened.
 */
interface DialogListener4 : ViewCallbacks3<AchievementListener> {

    fun onShown()

    fun onClick()

    fun onDismiss()

    fun onCancel()

    fun onReward()

}
