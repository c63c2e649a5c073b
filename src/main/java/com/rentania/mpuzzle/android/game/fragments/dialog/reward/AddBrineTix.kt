/*
 * Declares a suspending callable that grants a puzzle's reward for a given difficulty.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.BrineTix
import com.rentania.mpuzzle.android.puzzle.Puzzle

interface AddBrineTix {

    suspend operator fun invoke(reward: BrineTix, puzzle: Puzzle, difficulty: Difficulty)
}
