/*
 * On attach, reads the tournament's leagues and resources and hands the view the icons of the
 * first two leagues. Close clicks are forwarded to the view's exit.
 */
package app.di.injectors2

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.tournament.getLeagueIcon
import kotlinx.coroutines.CoroutineScope

class ChampionshipRulesPresenterImpl(
    coroutineScope: CoroutineScope,
    private val tournament: TournamentManager
) : BasePresenter<ChampionshipRulesView>(coroutineScope),
    ChampionshipRulesPresenter {

    override fun attachView(view: ChampionshipRulesView) {
        super.attachView(view)
        val leagues = tournament.leagues
        val resources = tournament.resources

        // If either value is null, init is never called and the icons stay empty. Indexes 0 and 1
        // need at least two leagues.
        if (leagues != null && resources != null) {
            view.init(resources.getLeagueIcon(leagues[0]), resources.getLeagueIcon(leagues[1]))
        }
    }

    override fun onCloseClick() {
        // The safe call makes this a no-op when no view is attached.
        view?.exit()
    }
}
