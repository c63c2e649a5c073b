/*
 * Holds a puzzle together with the game mode chosen for it and the difficulty to play at.
 */
package com.rentania.mpuzzle.android

import app.pattern.Difficulty
import app.puzzle.mode.GameMode
import com.rentania.mpuzzle.android.puzzle.Puzzle

data class GameModel(
    val norsaTia: Puzzle,
    val typePuzzle: GameMode,
    val difficulty: Difficulty
)
