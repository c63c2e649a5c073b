/*
 * Open message-only exception that the tournament-specific errors extend.
 */
package com.rentania.mpuzzle.android.tournament

open class TournamentException(
    message: String
) : Exception(message)
