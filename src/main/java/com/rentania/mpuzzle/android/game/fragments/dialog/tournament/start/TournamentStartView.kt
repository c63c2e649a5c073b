/*
 * Callbacks the presenter drives: fill content by type and image, toggle confirm, accept, close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start

import java.io.File
import app.leaderboard.TournamentStartType

interface TournamentStartView {

    fun init(type: TournamentStartType, image: File)

    fun setConfirmEnabled(isEnabled: Boolean)

    fun accept()

    fun exit()
}
