/*
 * Receives the charity progress dialog's action and close clicks.
 */
package com.rentania.presentation.progress

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface CharityEventProgressPresenter: MvpView<CharityEventProgressView> {
    fun onActionClick()
    fun onCloseClick()
}
