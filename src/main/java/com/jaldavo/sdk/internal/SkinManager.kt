/*
 * Reads and stores the current tournament skin; storing may throw SettingsCommitException, which
 * is declared for Java callers.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import kotlin.jvm.Throws
import tournament.TournamentSkin

interface SkinManager {
    fun getSkin(): TournamentSkin?

    @Throws(SettingsCommitException::class)
    fun setSkin(skin: TournamentSkin)
}
