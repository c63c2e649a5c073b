/*
 * Loads a tournament skin by id into a directory at a screen density, given the previous skin or
 * null. It may return null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.tournament.TournamentException
import java.io.File
import java.io.IOException
import com.rentania.utils.ScreenDensity
import tournament.TournamentSkin

interface SkinLoader {

    @Throws(TournamentException::class, IOException::class)
    fun loadSkin(skinId: Int, oldSkin: TournamentSkin?, tournamentDir: File, skinScale: ScreenDensity): TournamentSkin?
}
