/*
 * View contract, typed on AchievementListener, through which dialog lifecycle and reward events
 * are reported.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface DialogListener4 : MvpView<AchievementListener> {

    fun onShown()

    fun onClick()

    fun onDismiss()

    fun onCancel()

    fun onReward()

}
