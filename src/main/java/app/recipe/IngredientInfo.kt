/*
 * Pairs an ingredient id with its IngredientResources; Java serialization also writes that
 * resources object.
 */
package app.recipe

import com.rentania.mpuzzle.android.recipeevent.IngredientResources
import java.io.Serializable

data class IngredientInfo(
    val id: String,
    val resources: IngredientResources
) : Serializable
