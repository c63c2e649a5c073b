/*
 * Creates the tournament leaderboard presenter and its router, sharing one coroutine scope given
 * at construction.
 */
package app.tournament3

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.tournament.TournamentManager
import kotlinx.coroutines.CoroutineScope
import leaderboard2.LeaderboardPresenter
import leaderboard2.LeaderboardPresenter2
import leaderboard2.NavigationTournamentRouter
import leaderboard2.ProfileView

class TournamentLeaderboardModule(private val coroutineScope: CoroutineScope) {

    /**
     * Takes a ProfileView as its router. provideTournamentLeaderboardRouter returns one, built as
     * a NavigationTournamentRouter over the AppNavigator.
     */
    fun provideTournamentLeaderboardPresenter(
        tournamentManager: TournamentManager,
        router: ProfileView
    ): LeaderboardPresenter {
        return LeaderboardPresenter2(coroutineScope, tournamentManager, router)
    }

    fun provideTournamentLeaderboardRouter(
        navigationListener: AppNavigator
    ): ProfileView {
        return NavigationTournamentRouter(navigationListener)
    }
}
