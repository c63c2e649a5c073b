/*
 * Presenter contract: view attach and detach, plus handlers for the close, info and start buttons.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface TournamentStartPresenter: MvpView<TournamentStartView> {
    override fun attachView(view: TournamentStartView)
    override fun detachView()
    fun onCloseClick()
    fun onInfoClick()
    fun onStartClick()
}
