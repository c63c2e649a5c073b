/*
 * Presenter contract for the ingredient screen, driven by the get button, fly-end events and
 * prepared recipe icon data.
 */
package app.ingredient.transition

import app.basket.IngredientIconData
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface IngredientsPresenter: MvpView<IngredientsView>  {
    fun onGetBtnClick()
    fun onIngredientFlyEnd(id: String)
    fun onRecipesPrepared(ingredientsIconData: Map<String, IngredientIconData>)
}
