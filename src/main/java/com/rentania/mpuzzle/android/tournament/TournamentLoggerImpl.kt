package com.rentania.mpuzzle.android.tournament

import timber.log.Timber

/**
 * Writes the tournament manager's messages to the debug log.
 */
class TournamentLoggerImpl : TournamentLogger {
    override fun log(message: String, vararg args: Any) {
        Timber.tag("Tournament").d(message, *args)
    }
}
