/*
 * Maps each DifficultyLevel to a label, for example GRANDMASTER to "Expert"; the circle and Kids
 * labels match the keys RecipeEventPrefs fills with defaults. Java callers reach the function
 * through the RecipeEventDifficulties class.
 */
@file:JvmName("RecipeEventDifficulties")

package com.rentania.mpuzzle.android.recipeevent

import app.pattern.DifficultyLevel

/**
 * The when has no else branch, so a new DifficultyLevel value will not compile until it gets a
 * label here.
 */
fun mapRecipeEventDifficulty(difficultyLevel: DifficultyLevel): String
{
	return when (difficultyLevel)
	{
		DifficultyLevel.KIDS -> "Kids"
		DifficultyLevel.BEGINNER -> "Beginner"
		DifficultyLevel.ADVANCED -> "Advanced"
		DifficultyLevel.PROFESSIONAL -> "Professional"
		DifficultyLevel.MASTER -> "Master"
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
}
