/*
 * Provides Dagger bindings for the tournament start dialog: a presenter and the router it uses.
 * The coroutine scope and the tournament start type are both fixed when the module is constructed,
 * so showing a different type needs a new module instance. The router wraps the app navigator and
 * is injected into the presenter together with the tournament manager, game interactor and ad
 * policy.
 */
package app.di.tournament2

import app.leaderboard.TournamentStartType
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.DefaultTournamentStartPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.DefaultTournamentStartRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartRouter
import com.rentania.mpuzzle.android.tournament.TournamentManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class TournamentStartModule(
    private val scope: CoroutineScope,
    private val tournamentType: TournamentStartType
) {

    @Provides
    fun provideTournamentStartPresenter(
        tournamentManager: TournamentManager,
        router: TournamentStartRouter,
        gameInteractor: GameInteractor,
        adInteractor: AdPolicy
    ): TournamentStartPresenter {
        // tournamentType is supplied only through this module, not from the graph, so the
        // presenter can only be built where this module is installed.
        return DefaultTournamentStartPresenter(
            scope,
            tournamentType,
            tournamentManager,
            router,
            gameInteractor,
            adInteractor
        )
    }

    @Provides
    fun provideTournamentStartRouter(navigationListener: AppNavigator): TournamentStartRouter =
        DefaultTournamentStartRouter(navigationListener)
}
