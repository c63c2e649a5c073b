/*
 * Contract for the pre-interstitial popup: attach and detach, the two button actions, and
 * reporting the dialog close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.alretec

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface AlreTecPresenter : MvpView<AlreTecView> {
    override fun attachView(view: AlreTecView)

    override fun detachView()

    fun onClickDisableAds()

    fun onClickShowAds()

    fun sendDialogCloseEvent(dialogName: String, continued: Boolean)
}
