package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import app.basket.BasketType

class RecipeIngredientsPresenter(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val ingredients: List<IngredientValue>,
    private val basketType: BasketType,
    private val getIngredientsListener: IngredientsView
) : BasePresenter<RecipeEventGetIngredientsView>(coroutineScope), IngredientsView2 {

    companion object {}

    override fun attachView(view: RecipeEventGetIngredientsView) {
        super.attachView(view)
        // Above 12 total units, each ingredient becomes one big item carrying its count; otherwise
        // each unit is its own small item, so values 3 and 2 give five count-1 items.
        val newIngredients = when (ingredients.sumOf { it.value } > 12) {
            true -> ingredients.map { ingredient ->
                IngredientItem(
                    id = ingredient.id,
                    count = ingredient.value,
                    isBig = true,
                    ingredient = recipeEvent.ingredients.first { it.id == ingredient.id }.resources
                )
            }

            false -> ingredients.flatMap { ingredient ->
                (0 until ingredient.value).map {
                    IngredientItem(
                        id = ingredient.id,
                        count = 1,
                        isBig = false,
                        ingredient = recipeEvent.ingredients.first { it.id == ingredient.id }.resources
                    )
                }
            }
        }.sortedWith(IngredientComparator())

        val basket = createBasket(basketType, recipeEvent)

        view.showIngredients(newIngredients, basket)
    }

    override fun showIngredientsIcons(ingredientsIconData: Map<String, IngredientIconData>) {
        // When the icons load, the callback reads whichever view is attached at that moment and
        // does nothing if none is attached.
        view?.setIngredientsIcons(ingredientsIconData) { onIconsLoadedAction(this) }
    }

    private fun onIconsLoadedAction(rc: RecipeIngredientsPresenter) {
        rc.view?.onIconsLoaded()
    }

    override fun showContent() {
        // The ingredient display is hidden before the full list goes to the listener.
        view?.setIngredientsShown(show = false)
        getIngredientsListener.setIngredients(ingredients)
    }

    class IngredientComparator : Comparator<IngredientItem> {
        /**
         * Items are ordered by sortKey alone.
         */
        override fun compare(o1: IngredientItem, o2: IngredientItem) =
            compareValues(o1.sortKey, o2.sortKey)
    }

    /**
     * Selecting an ingredient removes it through the listener.
     */
    override fun selectIngredient(id: String) {
        getIngredientsListener.removeIngredient(id)
    }
}
