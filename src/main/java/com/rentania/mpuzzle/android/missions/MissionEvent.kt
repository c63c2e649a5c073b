/*
 * Carries one action to missions; by default it adds 1 via ADD, with an optional Puzzle.
 */
package com.rentania.mpuzzle.android.missions

import com.rentania.mpuzzle.android.puzzle.Puzzle

data class MissionEvent @JvmOverloads constructor(
    val action: MissionAction, 
    val operation: MissionOperation = MissionOperation.ADD,
    val value: Int = 1,
    val norsaTia: Puzzle? = null)
