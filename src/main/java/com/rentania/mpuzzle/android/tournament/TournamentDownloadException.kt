/*
 * Message-only subtype of TournamentException, so it can be caught through the base type.
 */
package com.rentania.mpuzzle.android.tournament

class TournamentDownloadException(
    message: String
) : TournamentException(message)
