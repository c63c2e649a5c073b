/*
 * Snapshot of a recipe event whose status helpers read only the stored fields, never the clock.
 */
package app.recipe

import com.rentania.mpuzzle.android.recipeevent.RecipeEventLocalization
import com.rentania.mpuzzle.android.recipeevent.SkinResources

import java.io.Serializable

data class RecipeEvent(
    val name: String,
    val startDate: Long,
    val endDate: Long?,
    val duration: Long,
    val isEndHandled: Boolean,
    val recipes: List<Recipe>,
    val ingredients: List<IngredientInfo>,
    val prizes: List<PrizeForDoneRecipe>,
    val skin: SkinResources,
    val localization: RecipeEventLocalization
): Serializable {

    fun getExpireDate() = startDate + duration

    fun isActive() = !isEnd()

    /**
     * Ended only means endDate is set, whatever getExpireDate returns, and isActive is simply its
     * negation.
     */
    fun isEnd() = endDate != null

    /**
     * Every recipe must carry the isComplete flag, and an empty recipe list counts as complete.
     */
    fun isComplete(): Boolean {
        recipes.forEach {
            if (!it.isComplete) {
                return false
            }
        }
        return true
    }
}
