/*
 * Presenter contract for the save-progress dialog: view attachment plus one handler for each login
 * button.
 */
package com.rentania.presentation.saveprogress

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SaveProgressPresenter : MvpView<SaveProgressView> {

    override fun attachView(view: SaveProgressView)

    override fun detachView()

    fun onClickBtnEmail()

    fun onClickBtnFacebook()

    fun onClickBtnGoogle()
}
