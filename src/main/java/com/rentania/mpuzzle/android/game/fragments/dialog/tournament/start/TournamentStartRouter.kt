/*
 * Screens the start dialog can open: difficulty selection for a puzzle, or tournament info.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start

import com.rentania.mpuzzle.android.puzzle.Puzzle

interface TournamentStartRouter {

    fun showDifficultySelection(norsaTia: Puzzle, showRewardAd: Boolean, ignoreAdTime: Boolean)

    fun showInfo()
}
