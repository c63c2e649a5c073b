/*
 * Each createTournament call builds a new TournamentController from the stored scope and
 * ChainAction plus the given TournamentManager.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.tournament.TournamentManager

class TournamentFactory(
    private val coroutineScope: CoroutineScope,
    private val type: ChainAction
) {

    fun createTournament(tournamentManager: TournamentManager): TournamentHandler {
        return TournamentController(
            coroutineScope,
            type,
            tournamentManager
        )
    }
}
