package app.di.getingredients

import app.basket.BasketType
import app.ingredient.transition.IngredientsListener
import app.ingredient.transition.IngredientsPresenter
import app.ingredient.transition.IngredientsPresenterImpl
import app.recipe.IngredientValue
import app.recipe.RecipeEvent
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the event, the ingredients won, the basket they fly into and the listener of the hosting
 * fragment; the dialog constructs the module.
 */
@Module
class GetIngredientsRecipeEventModule(
    private val coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val ingredients: List<IngredientValue>,
    private val basketType: BasketType,
    private val getIngredientsListener: IngredientsListener
) {

    @Provides
    fun provideRecipeEventGetIngredientsPresenter(): IngredientsPresenter = IngredientsPresenterImpl(
        coroutineScope,
        recipeEvent,
        ingredients,
        basketType,
        getIngredientsListener
    )
}
