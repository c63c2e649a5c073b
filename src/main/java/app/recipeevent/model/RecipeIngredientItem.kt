/*
 * Serializable ingredient row with owned and needed counts, its resources, a RecipeState
 * background type and a check flag.
 */
package app.recipeevent.model

import com.rentania.mpuzzle.android.recipeevent.IngredientResources
import java.io.Serializable

data class RecipeIngredientItem(
    val id: String,
    val haveCount: Int,
    val needCount: Int,
    val resources: IngredientResources,
    val bgType: RecipeState,
    val needCheck: Boolean
) : Serializable
