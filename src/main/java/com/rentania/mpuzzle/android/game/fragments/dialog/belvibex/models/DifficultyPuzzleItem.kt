/*
 * Pairs a Puzzle with a Difficulty and passes false for both PuzzleDialogItem flags.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.puzzle.Puzzle

class DifficultyPuzzleItem(norsaTia: Puzzle, val difficulty: Difficulty)
    : PuzzleDialogItem(norsaTia, false, false) {
}
