/*
 * InfoItemBase entry that wraps a Recipe with title and button texts, background and icon files,
 * ingredient items, a completion flag and state, and an optional action.
 */
package app.recipeevent.model

import app.recipe.Recipe
import java.io.File

data class RecipeItem(
    val recipe: Recipe,
    val title: String,
    val buttonText: String,
    val bg: File,
    val icon: File,
    val ingredients: List<RecipeIngredientItem>,
    val isComplete: Boolean,
    val action: IngredientsAction?,
    val completeButtonState: CompleteButtonState
) : InfoItemBase {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     * It is mutable and defaults to true.
     */
    var isIconVisible: Boolean = true
}
