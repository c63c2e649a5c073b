package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface IngredientsView2: MvpView<IngredientsPresenter> {
    /**
     * Replaces the icon data keyed by String.
     */
    fun showIngredientsIcons(ingredientsIconData: Map<String, IngredientIconData>)
    fun showContent()
    fun selectIngredient(id: String)
}
