/*
 * Screen-side contract that renders the event as a titled list of items, refreshes single items by
 * index with an optional payload, and scrolls with an optional completion callback.
 */
package recipeevent

import app.recipeevent.model.InfoItemBase
import app.recipeevent.model.RecipeItem

interface RecipeEventScreen {
    val isLoadingVisible: Boolean

    fun setLoadingVisible(loadingVisible: Boolean)

    fun show(title: String, recipeEventItems: List<InfoItemBase>)

    fun onUpdateItem(index: Int, payload: Any? = null)

    fun showError()

    fun accept()

    fun exit()

    fun onScrollToRecipesFinished(recipeItemsForUpdate: List<RecipeItem>)

    fun scrollToPosition(position: Int, onScrollFinished: (() -> Unit)? = null)
}
