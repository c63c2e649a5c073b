/*
 * Navigation contract for the recipe event feature: each method asks to show a follow-up screen
 * for the event, its recipes, ingredients or reward, except startGame, which launches a game from
 * a game model; RecipeEventNavigator implements it.
 */
package recipeevent

import app.basket.BasketType
import app.basket.RecipeIconData
import app.recipe.IngredientValue
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventReward
import com.rentania.mpuzzle.android.GameModel

interface RecipeEventView {
    fun showGetIngredients(
        recipeEvent: RecipeEvent,
        ingredients: List<IngredientValue>,
        basketType: BasketType
    )

    fun showMoreIngredient(recipeEvent: RecipeEvent)

    fun showRewardInfo(info: String)

    fun showSellRecipeIngredients(recipeEvent: RecipeEvent, recipe: Recipe)

    fun showZenvoNix(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        recipeIconData: RecipeIconData,
        reward: RecipeEventReward
    )

    fun startGame(gameModel: GameModel)
}
