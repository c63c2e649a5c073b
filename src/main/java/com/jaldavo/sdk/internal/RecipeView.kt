/*
 * View contract for a recipe event screen. A presenter pushes ingredients, recipes, shop items,
 * icons, progress and error states into it and reads the current event state back.
 */
package com.jaldavo.sdk.internal

import app.basket.RecipeIconData
import app.recipe.Recipe
import app.recipeevent.model.BasketItem
import app.recipeevent.model.RecipeItem
import recipeevent.RecipeEventState
import com.rentania.mpuzzle.android.game.fragments.MvpView

internal interface RecipeView : MvpView<RecipeListView?> {
	fun setIngredients(ingredients: List<IngredientValue>)
	fun showRecipeDetails(recipeItem: RecipeItem)
	fun showRecipe(recipe: Recipe)
	fun onRecipeClicked(recipeItem: RecipeItem)
	fun showRecipeAdded(recipeItem: RecipeItem)
	fun scrollTo(scrollType: RefreshMode)
	val state: RecipeEventState
	fun showRecipeUnlocked(recipe: Recipe)
	fun showShopItem(shopItem: BasketItem)
	/**
	 * Sold recipes are passed as varargs, so zero or more may come with the event.
	 */
	fun showSoldRecipes(actualRecipeEvent: RecipeEvent, vararg soldRecipes: Recipe)
	fun showRecipeIcon(recipeItem: RecipeItem, recipeIconData: RecipeIconData)
	fun showProgress()
	fun hideProgress()
	fun showError(id: String)
	fun hideLoading()
}
