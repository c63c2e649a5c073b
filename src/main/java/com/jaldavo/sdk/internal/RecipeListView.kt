/*
 * View contract for a recipe list with loading, refresh and empty states, a titled section,
 * per-item updates with an optional payload, and scrolling with an optional completion callback.
 */
package com.jaldavo.sdk.internal

import app.recipeevent.model.RecipeItem

interface RecipeListView {

    fun showRecipeSection(title: String, recipeEventItems: List<SerializableMarker>)

    fun showEmptyState()

    fun setRefreshing(refreshing: Boolean)

    fun hideLoading()

    fun showLoading()

    fun updateRecipeItems(recipeItemsForUpdate: List<RecipeItem>)

    fun onUpdateItem(index: Int, payload: Any? = null)

    fun scrollToPosition(position: Int, onScrollFinished: (() -> Unit)? = null)
}
