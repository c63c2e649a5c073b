/*
 * Supplies the tournament announcement presenter, combining the coroutine scope and announcement
 * type held by the module with a TournamentManager passed at call time.
 */
package app.di.tournament

import app.leaderboard.TournamentAnnouncementType
import app.tournament.announcement.TournamentAnnouncementPresenter
import app.tournament.announcement.TournamentAnnouncementPresenterImpl
import com.rentania.mpuzzle.android.tournament.TournamentManager
import kotlinx.coroutines.CoroutineScope

class TournamentAnnouncementModule(
    private val coroutineScope: CoroutineScope,
    private val type: TournamentAnnouncementType
) {
    fun provideTournamentAnnouncementPresenter(
        tournamentManager: TournamentManager
    ): TournamentAnnouncementPresenter {
        // Each call creates a new presenter instance.
        return TournamentAnnouncementPresenterImpl(coroutineScope, type, tournamentManager)
    }
}
