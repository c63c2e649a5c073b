/*
 * One ingredient card: its id, quantity, whether the count is shown, and its resources.
 */
package app.ingredient.transition

import com.rentania.mpuzzle.android.recipeevent.IngredientResources

data class IngredientItem(
    val id: String,
    val count: Int,
    val needCount: Boolean,
    val resources: IngredientResources
)
