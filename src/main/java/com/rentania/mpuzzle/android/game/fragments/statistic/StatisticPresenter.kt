package com.rentania.mpuzzle.android.game.fragments.statistic

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface StatisticPresenter : MvpView {
    /**
     * attachView takes Any, so the view's type isn't checked at compile time.
     */
    override fun attachView(mvpView: Any)
    override fun detachView()

    fun onSubscribeClicked()
    fun onTournamentEditClick()

    fun onDeleteAccountClicked()
    fun onDeleteAccountInformed()
    fun onDeleteAccountConfirmed()
    fun clickBtnGoogleLogIn()
    fun clickBtnFacebookLogIn()
    fun onLoginEmailClicked()
}
