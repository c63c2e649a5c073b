/*
 * Navigation for the description screen, opening difficulty selection either from a loaded puzzle
 * or from ids with a game listener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.description

import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.puzzle.Puzzle
import navigation2.NavigationScreen

interface DescriptionRouter {
    fun showDifficultySelection(norsaTia: Puzzle, showRewardAd: Boolean, ignoreAdTime: Boolean)
    fun showDifficultySelection(gameListener: PuzzleListener, packageId: Long, puzzleId: Long, hidePreview: Boolean, showRewardAd: Boolean, location: NavigationScreen?, ignoreAdTime: Boolean)
}
