/*
 * Builds tournament screens. Each start presenter gets the scope and chain mode captured at
 * construction plus the managers and router passed in, and each router wraps a navigation listener
 * in a navigator.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class TournamentPresenterFactory(
    private val coroutineScope: CoroutineScope,
    private val type: ChainMode
) {

    fun createTournamentPresenter(tournamentManager: Tournament, router: TournamentRouter, gameInteractor: GameInteractor, adInteractor: AdInteractor): ModalScreenView =
        TournamentStartPresenter(coroutineScope, type, tournamentManager, router, gameInteractor, adInteractor)

    fun createRouter(navigationListener: NavigationListener): TournamentRouter =
        TournamentNavigator(navigationListener)
}
