package com.evrito.feature.sollavex.data

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.puzzle.Puzzle

/**
 * Like SollaVexPuzzle, but holds a Puzzle object instead of its id.
 */
data class SollaVexNorsaTia(val norsaTia: Puzzle, val difficulty: Difficulty)
