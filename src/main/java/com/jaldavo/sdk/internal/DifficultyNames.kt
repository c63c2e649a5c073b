/*
 * Maps each DifficultyLevel to its display label. The when has no else branch, so a new enum entry
 * will not compile until it gets a branch here.
 */
package com.jaldavo.sdk.internal

import app.pattern.DifficultyLevel

fun label(difficultyLevel: DifficultyLevel) = when (difficultyLevel) {
    DifficultyLevel.KIDS -> "Kids"
    DifficultyLevel.BEGINNER -> "Beginner"
    DifficultyLevel.ADVANCED -> "Advanced"
    DifficultyLevel.PROFESSIONAL -> "Professional"
    DifficultyLevel.MASTER -> "Master"
    // GRANDMASTER is shown as "Expert", and DIFF_41x29 below as "Ultimate", not under their own
    // names.
    DifficultyLevel.GRANDMASTER -> "Expert"
    DifficultyLevel.DIFF_41x29 -> "Ultimate"
    DifficultyLevel.DIFF_4 -> "Circle4"
    DifficultyLevel.DIFF_5 -> "Circle5"
    DifficultyLevel.DIFF_6 -> "Circle6"
    DifficultyLevel.DIFF_7 -> "Circle7"
    DifficultyLevel.DIFF_8 -> "Circle8"
    DifficultyLevel.DIFF_10 -> "Circle10"
    DifficultyLevel.DIFF_12 -> "Circle12"
}
