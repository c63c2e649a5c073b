package com.jaldavo.sdk.internal

class TournamentFactory(
    private val coroutineScope: CoroutineScope2,
    private val type: ChainAction
) {

    /**
     * Each call builds a new controller that shares this factory's scope and type.
     */
    fun createTournament(tournamentManager: Tournament): TournamentHandler {
        return TournamentController(
            coroutineScope,
            type,
            tournamentManager
        )
    }
}
