/*
 * Groups the inputs for the difficulty selection dialog: new pattern types, experience rewards per
 * difficulty, and optional recipe-event and reward data.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.pattern.Difficulty
import app.pattern.PatternType
import app.recipe.RecipeEvent

internal class DifficultySelectionData(
    val newPatterns: MutableList<PatternType>,
    val expRewards: Map<Difficulty, Int>,
    val recipeEventIngredientsRewards: Map<Difficulty, Int>?,
    val recipeEvent: RecipeEvent?,
    val beldaVexRewardData: DifficultyReward?
)
