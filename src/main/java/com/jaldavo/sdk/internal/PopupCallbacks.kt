package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * This inherits attachView and detachView from MvpView, with PopupView as the view type.
 */
interface PopupCallbacks: MvpView<PopupView> {
    fun onSecondaryClick()

    fun onShow()

    fun onCancel()

    fun onPrimaryClick()
}
