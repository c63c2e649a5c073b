/*
 * Maps each difficulty level to a color resource, pairing each named level with a DIFF_ constant
 * so both share the same color.
 */
package com.jaldavo.sdk.internal

/**
 * The when has no else branch, so any new DifficultyLevel constant must be added to one of these
 * branches before this compiles.
 */
fun DifficultyLevel.difficultyColorRes() = when (this) {
    DifficultyLevel.KIDS, DifficultyLevel.DIFF_4 -> Os3.dialog_difficulty_selection_level_kids_color

    DifficultyLevel.BEGINNER, DifficultyLevel.DIFF_5 -> Os3.dialog_difficulty_selection_level_beginner_color

    DifficultyLevel.ADVANCED, DifficultyLevel.DIFF_6 -> Os3.dialog_difficulty_selection_level_advanced_color

    DifficultyLevel.PROFESSIONAL, DifficultyLevel.DIFF_7 -> Os3.dialog_difficulty_selection_level_professional_color

    DifficultyLevel.MASTER, DifficultyLevel.DIFF_8 -> Os3.dialog_difficulty_selection_level_master_color

    DifficultyLevel.GRANDMASTER, DifficultyLevel.DIFF_10 -> Os3.dialog_difficulty_selection_level_grandmaster_color

    DifficultyLevel.DIFF_41x29, DifficultyLevel.DIFF_12 -> Os3.dialog_difficulty_selection_level_legend_color
}
