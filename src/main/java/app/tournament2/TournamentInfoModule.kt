/*
 * Creates the championship rules presenter from the coroutine scope given to this module and the
 * TournamentManager passed in by the caller. It returns a new ChampionshipRulesPresenterImpl on
 * each call.
 */
package app.tournament2

import app.di.injectors2.ChampionshipRulesPresenter
import app.di.injectors2.ChampionshipRulesPresenterImpl
import com.rentania.mpuzzle.android.tournament.TournamentManager
import kotlinx.coroutines.CoroutineScope

class TournamentInfoModule(private val coroutineScope: CoroutineScope) {

    fun provideTournamentInfoPresenter(tournamentManager: TournamentManager): ChampionshipRulesPresenter {
        return ChampionshipRulesPresenterImpl(coroutineScope, tournamentManager)
    }

}
