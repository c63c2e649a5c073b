/*
 * Identifies a puzzle by its id string and pairs it with a Difficulty.
 */
package com.evrito.feature.sollavex.data

import app.pattern.Difficulty

data class SollaVexPuzzle(val id: String, val difficulty: Difficulty)
