/*
 * Maps each difficulty level to a color resource id from the difficulty dialog ids; each named
 * level is paired with a DIFF_ level, so both share one color.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import app.pattern.DifficultyLevel
import app.resources.DifficultyDialogIds

/**
 * The when has no else branch, so any new level must get a branch here or this will not compile.
 */
fun DifficultyLevel.mapToColorResId(): Int = when (this) {
    DifficultyLevel.KIDS, DifficultyLevel.DIFF_4 -> DifficultyDialogIds.dialog_difficulty_selection_level_kids_color

    DifficultyLevel.BEGINNER, DifficultyLevel.DIFF_5 -> DifficultyDialogIds.dialog_difficulty_selection_level_beginner_color
    DifficultyLevel.ADVANCED, DifficultyLevel.DIFF_6 -> DifficultyDialogIds.dialog_difficulty_selection_level_advanced_color
    DifficultyLevel.PROFESSIONAL, DifficultyLevel.DIFF_7 -> DifficultyDialogIds.dialog_difficulty_selection_level_professional_color
    DifficultyLevel.MASTER, DifficultyLevel.DIFF_8 -> DifficultyDialogIds.dialog_difficulty_selection_level_master_color

    DifficultyLevel.GRANDMASTER, DifficultyLevel.DIFF_10 -> DifficultyDialogIds.dialog_difficulty_selection_level_grandmaster_color
    // DIFF_12 and DIFF_41x29 share the legend color, and no named level maps to it.
    DifficultyLevel.DIFF_12, DifficultyLevel.DIFF_41x29 -> DifficultyDialogIds.dialog_difficulty_selection_level_legend_color
}
