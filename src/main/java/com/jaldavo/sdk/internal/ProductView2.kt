/*
 * MVP view over DialogCallback that adds close and continue-state notifications.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ProductView2 : MvpView<DialogCallback> {
    fun onClosed()
    fun showContinueState(isContinued: Boolean)
}
