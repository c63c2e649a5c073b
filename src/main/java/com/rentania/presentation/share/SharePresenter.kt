/*
 * Presenter contract for the share dialog: attaching the view, plus one handler each for the close
 * button and the three share buttons.
 */
package com.rentania.presentation.share

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SharePresenter : MvpView<CharityEventShareView> {

    override fun attachView(view: CharityEventShareView)

    override fun detachView()

    fun onCloseClick()

    fun onShareClick()

    fun onShareInstagramClick()

    fun onShareFacebookClick()

}
