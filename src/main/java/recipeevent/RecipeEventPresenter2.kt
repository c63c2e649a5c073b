/*
 * Presenter contract for the recipe event screen: it exposes a serializable state, receives user
 * actions and animation callbacks coming from the screen, and binds to a RecipeEventScreen through
 * attachView and detachView.
 */
package recipeevent

import app.basket.RecipeIconData
import app.recipe.IngredientValue
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipeevent.model.BasketItem
import app.recipeevent.model.RecipeItem
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RecipeEventPresenter2 : MvpView<RecipeEventScreen> {
    val state: RecipeEventState

    fun onSolvePuzzleClick()

    fun onBuyClick(shopItem: BasketItem)

    fun onGetIngredients(ingredients: List<IngredientValue>)

    fun onMoreIngredientsClick(recipeItem: RecipeItem)

    fun onRewardInfoClick(recipeItem: RecipeItem)

    fun onBuyInShopClick()

    /**
     * Receives whether the scroll to the bottom came from the user or was triggered automatically.
     */
    fun onScrollToBottom(scrollType: ScrollType)

    fun onSellRecipeIngredients(recipeItem: RecipeItem)

    /**
     * The vararg lets one call report several sold recipes against the updated event.
     */
    fun onSellSuccess(actualRecipeEvent: RecipeEvent, vararg soldRecipes: Recipe)

    fun onCompleteAnimationStart(recipe: Recipe)

    fun onIngredientFlyEnd(id: String)

    fun onCompleteAnimationEnd(recipe: Recipe)

    fun onCompleteClick(recipeItem: RecipeItem, recipeIconData: RecipeIconData)

    fun onZenvoNixClosed()

    override fun attachView(view: RecipeEventScreen)

    override fun detachView()
}
