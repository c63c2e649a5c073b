/*
 * Immutable bundle of one recipe's display text, image files, ingredients, action and button
 * state.
 */
package com.jaldavo.sdk.internal

import java.io.File
import app.recipe.Recipe
import com.rentania.mpuzzle.android.missions.ActionType

data class RecipeItem(
    val recipe: Recipe,
    val title: String,
    val buttonText: String,
    val bg: File,
    val icon: File,
    val ingredients: List<RecipeIngredientItem>,
    val isComplete: Boolean,
    val action: ActionType?,
    val completeButtonState: ButtonState
) : SerializableMarker {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isIconVisible = true
}
