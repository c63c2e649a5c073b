/*
 * Builds the ingredient card list when a view attaches and passes user and animation events
 * outward. attachView turns the received ingredients into IngredientItems, sorts them by id and
 * gives them to the view with a basket presentation. A get click disables the button before the
 * listener receives the ingredients. Fly-end ids go straight to the listener. Prepared icon data
 * makes the view hide its content and then report that the cards' move has finished.
 */
package app.ingredient.transition

import app.basket.createBasketPresentation
import app.basket.BasketType
import app.basket.IngredientIconData
import app.recipe.IngredientValue
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope

/**
 * @param ingredients    список полученных ингредиентов
 */
class IngredientsPresenterImpl(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val ingredients: List<IngredientValue>,
    private val basketType: BasketType,
    getIngredientsListener: IngredientsListener
) : BasePresenter<IngredientsView>(coroutineScope), IngredientsPresenter {

    private val listener = getIngredientsListener

    private fun finishCardsMove() {
        view?.onCardsMoveFinished()
    }

    override fun onGetBtnClick() {
        // Disabled before the listener is called, so further clicks while it is disabled cannot
        // send the ingredients again.
        view?.setGetEnabled(false)
        listener.onGetIngredients(ingredients)
    }

    override fun onIngredientFlyEnd(id: String) {
        listener.onIngredientFlyEnd(id)
    }

    override fun onRecipesPrepared(ingredientsIconData: Map<String, IngredientIconData>) {
        view?.hideContent(ingredientsIconData) {
            finishCardsMove()
        }
    }

    override fun attachView(view: IngredientsView) {
        super.attachView(view)

        // Total units across all ingredients. Example: values 5 and 9 give 14, which is above 12,
        // so two cards showing their counts are built instead of fourteen single cards.
        val totalCount = ingredients.sumOf { it.value }

        var result: List<IngredientItem>

        // Too many cards: one card per ingredient with its count shown, otherwise one card per unit
        if (totalCount > MAX_SINGLE_CARDS_COUNT) {
            result = ingredients.map { ingredientValue ->
                val id = ingredientValue.id
                val value = ingredientValue.value
                // first throws if the recipe event has no ingredient with this id.
                IngredientItem(
                    id,
                    value,
                    true,
                    recipeEvent.ingredients.first { it.id == ingredientValue.id }.resources
                )
            }
        } else {
            result = ingredients.flatMap { ingredientValue ->
                (0 until ingredientValue.value).map {
                    val id = ingredientValue.id
                    IngredientItem(
                        id,
                        1,
                        false,
                        recipeEvent.ingredients.first { it.id == ingredientValue.id }.resources
                    )
                }
            }
        }

        // Sorting by id keeps the single cards of one ingredient next to each other.
        result = result.sortedWith(IngredientComparator())

        view.init(result, createBasketPresentation(basketType, recipeEvent))
    }

    private class IngredientComparator : Comparator<IngredientItem> {
        override fun compare(a: IngredientItem, b: IngredientItem): Int = compareValues(a.id, b.id)
    }

    companion object {
        private const val MAX_SINGLE_CARDS_COUNT = 12
    }
}
