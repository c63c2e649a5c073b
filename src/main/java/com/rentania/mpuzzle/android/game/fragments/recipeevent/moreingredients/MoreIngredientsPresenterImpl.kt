/*
 * Fills the more-ingredients dialog from the recipe event and forwards its button choices to the
 * listener before closing the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients

import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MoreIngredientsPresenterImpl(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val moreIngredientsListener: MoreIngredientsListener,
    private val startConditionsInteractor: StartConditionsChecker,
) : BasePresenter<MoreIngredientsView>(coroutineScope), MoreIngredientsPresenter {

    override fun attachView(view: MoreIngredientsView) {
        super.attachView(view)

        // The start-condition check runs inside the launched coroutine, and init then uses the
        // captured view argument rather than the nullable view property; the check decides whether
        // the shop button shows.
        coroutineScope.launch {
            val showSellButton = startConditionsInteractor.isSweetWeekendingMet()
            view.init(
                icon = recipeEvent.skin.noteIcon,
                message = recipeEvent.localization.ingredientsNeedMore.name,
                showSellButton = showSellButton,
            )
        }
    }

    override fun onBuyInShopClick() {
        moreIngredientsListener.onBuyInShopClick()
        // The listener is told first; exit is skipped when no view is attached.
        view?.exit()
    }

    override fun onSolvePuzzleClick() {
        moreIngredientsListener.onSolvePuzzleClick()
        view?.exit()
    }
}
