/*
 * Pairs a recipe event with product details keyed by string, where any entry may be null.
 */
package recipeevent

import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.billing.ProductDetails2

data class RecipeEventModel(
    val recipeEvent: RecipeEvent,
    val productItemsInfo: Map<String, ProductDetails2?>
) {
    /**
     * Output is labelled RecipeEventMainModel rather than the class name, so log searches should
     * use that label.
     */
    override fun toString(): String {
        return "RecipeEventMainModel(" +
                "recipeEvent=$recipeEvent, " +
                "productItemsInfo=$productItemsInfo)"
    }
}
