/*
 * Holds the values of one tournament result (result type, league and position) along with a
 * coroutine scope and a fragment manager, and combines them with injected managers to build the
 * result presenter and its reward router. The presenter takes a router as a dependency, so the
 * router provider supplies what the presenter provider consumes. Only the router receives the
 * fragment manager.
 */
package x6

import app.leaderboard.League
import app.leaderboard.TournamentResultType
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.FragmentTournamentRewardRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.TournamentResultPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.TournamentResultPresenterApi
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.TournamentRewardRouter
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import kotlinx.coroutines.CoroutineScope

class TournamentResultModule(val coroutineScope: CoroutineScope,
                             val resultType: TournamentResultType,
                             val league: League,
                             val position: Int,
                             val fragmentManager: FragmentManager) {

    /**
     * Passes the constructor values first and the injected managers after, in the presenter's
     * parameter order; position is passed as given, with no range check here.
     */
    fun provideTournamentResultPresenter(tournamentManager: TournamentManager,
                                         router: TournamentRewardRouter,
                                         coinsManager: CoinsManager,
                                         boostsManager: BoostsManager): TournamentResultPresenterApi =
        TournamentResultPresenter(coroutineScope, resultType, league, position,
            tournamentManager, router, coinsManager, boostsManager)

    /**
     * Pairs the injected navigator with the fragment manager given when this module was created.
     */
    fun provideTournamentResultRouter(navigationListener: AppNavigator): TournamentRewardRouter {
        return FragmentTournamentRewardRouter(navigationListener, fragmentManager)
    }
}
