/*
 * Describes one level: its index, difficulty, rotation flag, lock state and completeness.
 */
package com.jaldavo.sdk.internal

internal data class LevelItem(
    val index: Int,
    val difficultyLevel: DifficultyLevel,
    val rotation: Boolean,
    override val isLocked: Boolean,
    override val completeness: PatternCompleteness
) : ItemInfo
