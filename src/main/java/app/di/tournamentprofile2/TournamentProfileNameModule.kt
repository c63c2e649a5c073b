/*
 * Creates the tournament profile name presenter from the tournament manager plus a coroutine scope
 * and name listener fixed at module construction. Every presenter it returns shares both.
 */
package app.di.tournamentprofile2

import app.ui.tournament2.TournamentProfileNameListener
import app.ui.tournament2.TournamentProfileNamePresenter
import app.ui.tournament2.TournamentProfileNamePresenterContract
import com.rentania.mpuzzle.android.tournament.TournamentManager
import kotlinx.coroutines.CoroutineScope

class TournamentProfileNameModule(
    private val coroutineScope: CoroutineScope,
    private val nameListener: TournamentProfileNameListener,
) {
    fun provideTournamentProfileNamePresenter(tournamentManager: TournamentManager): TournamentProfileNamePresenterContract {
        return TournamentProfileNamePresenter(coroutineScope, tournamentManager, nameListener)
    }
}
