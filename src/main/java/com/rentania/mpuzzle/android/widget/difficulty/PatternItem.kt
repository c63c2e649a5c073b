/*
 * Holds one pattern entry as a DifficultyItem: its pattern type, lock state, a new flag and
 * completeness.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import app.pattern.PatternType

data class PatternItem(
    val patternType: PatternType,
    override val isLocked: Boolean,
    val isNew: Boolean,
    override val completeness: CompletenessItem
) : DifficultyItem
