/*
 * Declares the presenter contract for the statistic screen: it is bound to and released from a
 * StatisticView through attachView and detachView, and receives the screen's clicks for
 * subscribing, tournament editing, account deletion and Google, Facebook or email login.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface StatisticPresenter : MvpView<StatisticView> {
    /**
     * attachView takes the StatisticView it drives.
     */
    override fun attachView(mvpView: StatisticView)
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
