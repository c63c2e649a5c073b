/*
 * Presenter contract for the congrats dialog: view attach and detach, plus one handler for each
 * button and the dialog cancel.
 */
package com.rentania.presentation.congrats

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface CharityEventCongratsPresenter : MvpView<CharityEventCongratsView> {
    override fun attachView(view: CharityEventCongratsView)
    override fun detachView()

    fun onCloseClick()
    fun onCancel()
    fun onShareFacebookClick()
    fun onShareInstagramClick()
    fun onShareClick()
}
