/*
 * Contract for switching to the single-puzzle selector and opening difficulty selection for a
 * puzzle.
 */
package com.evrito.feature.melritec.presentation.info

import com.rentania.mpuzzle.android.puzzle.Puzzle

interface PuzzleSelectorNavigator {
    fun moveSinglePuzzlesAndShowDifficultySelector(norsaTia: Puzzle)
}
