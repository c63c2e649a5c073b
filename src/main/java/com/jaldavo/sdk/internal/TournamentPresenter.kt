/*
 * Presenter for the tournament rules view. A close click calls onDone on the attached view, if
 * any. Attaching a view hands it two league icon files, but only when the tournament has both
 * leagues and resources.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.di.injectors2.ChampionshipRulesPresenter

internal class TournamentPresenter(
    coroutineScope: CoroutineScope,
    private val tournament: Tournament
) : BasePresenter2<IconLoadCallback>(coroutineScope), ChampionshipRulesPresenter {

    override fun onCloseClick() {
        view?.onDone()
    }

    override fun attachView(view: IconLoadCallback) {
        super.attachView(view)
        val leagues = tournament.leagues
        val resources = tournament.resources
        // Indexes 0 and 1 are read directly, so leagues must hold at least two entries.
        if (leagues != null && resources != null) {
            view.onIconsReady(
                resources.findLeagueFile(leagues[0]),
                resources.findLeagueFile(leagues[1])
            )
        }
    }
}
