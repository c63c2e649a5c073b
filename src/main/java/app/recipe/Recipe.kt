/*
 * Holds one recipe's state, with helpers that judge readiness from the counts on each ingredient.
 */
package app.recipe

import com.rentania.mpuzzle.android.recipeevent.RecipeResources

import java.io.Serializable

data class Recipe(
    val id: String,
    val ingredients: List<Ingredient>,
    val isComplete: Boolean,
    val resources: RecipeResources
) : Serializable {
    /**
     * Stops at the first ingredient whose haveCount is below needCount (e.g. 2 of 3) and returns
     * false; an empty list returns true.
     */
    fun isReadyForComplete(): Boolean {
        ingredients.forEach {
            if (it.haveCount < it.needCount) {
                return false
            }
        }
        return true
    }

    /**
     * True as soon as any haveCount is above zero; an empty list yields false.
     */
    fun getHasIngredients(): Boolean {
        ingredients.forEach {
            if (it.haveCount > 0) {
                return true
            }
        }
        return false
    }
}
