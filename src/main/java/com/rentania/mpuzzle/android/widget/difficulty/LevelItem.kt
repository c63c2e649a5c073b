/*
 * Holds one difficulty entry as a DifficultyItem: its index, difficulty level, rotation flag, lock
 * state and completeness.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import app.pattern.DifficultyLevel

data class LevelItem(
    val index : Int,
    val difficultyLevel: DifficultyLevel,
    val rotation : Boolean,
    override val isLocked: Boolean,
    override val completeness: CompletenessItem
) : DifficultyItem
