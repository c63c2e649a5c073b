/*
 * Serializable snapshot of the recipe event screen: the current step, the event and its list items
 * (both nullable), and a flag recording whether the shop visit analytics was sent.
 */
package recipeevent

import app.recipe.RecipeEvent
import app.recipeevent.model.InfoItemBase
import java.io.Serializable

data class RecipeEventState(
    val step: RecipeEventStep,
    val recipeEvent: RecipeEvent?,
    val items: ArrayList<InfoItemBase>?,
    val isShopVisitAnalyticsSend: Boolean
) : Serializable {
    override fun toString(): String {
        return "RecipeEventMainState(" +
                "step=$step, " +
                "recipeEvent=$recipeEvent, " +
                "items=$items, " +
                "isShopVisitAnalyticsSend=$isShopVisitAnalyticsSend)"
    }
}
