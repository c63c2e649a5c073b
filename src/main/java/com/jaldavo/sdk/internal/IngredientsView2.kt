package com.jaldavo.sdk.internal

interface IngredientsView2: BaseView<IngredientsPresenter> {
    /**
     * Replaces the icon data keyed by String.
     */
    fun showIngredientsIcons(ingredientsIconData: Map<String, IngredientIconData>)
    fun showContent()
    fun selectIngredient(id: String)
}
