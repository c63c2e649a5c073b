/*
 * Picks the end-of-event screen from the recipes' completion states and handles the dialog's
 * events. attachView builds a Presentation and passes it to the view's init. Confirm either opens
 * the sell-ingredients screen through the router or exits, and the sell screen closing also leads
 * to exit. onClose forwards the dialog's closing to the recipe event service.
 */
package recipeevent.end

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import app.recipe.RecipeEvent
import kotlinx.coroutines.CoroutineScope

class RecipeEventEndPresenterImpl(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipeEventEndRouter: RecipeEventEndRouter,
    private val recipeEventManager: RecipeEventService
) : BasePresenter<RecipeEventEndView>(coroutineScope), RecipeEventEndPresenter {

    override fun attachView(view: RecipeEventEndView) {
        super.attachView(view)
        // Rebuilt on each attach, so a recreated view is redrawn from the event.
        view.init(createPresentation(recipeEvent))
    }

    override fun onConfirmClick() {
        // Disabled first so repeated taps cannot start the flow twice.
        view?.setConfirmEnabled(false)
        val recipesForSell = recipeEventManager.getRecipesForSell(recipeEvent)
        // With a null result the dialog exits at once. Otherwise the sell screen opens, and exit
        // waits for onSellClosed.
        if (recipesForSell != null) {
            recipeEventEndRouter.showSellAllIngredients(recipeEvent, recipesForSell)
        } else {
            view?.exit()
        }
    }

    override fun onClose() {
        recipeEventManager.onCloseEnd()
    }

    override fun onSellClosed() {
        view?.exit()
    }

    /**
     * With three recipes, two complete gives PartialResultPresentation with the two-cakes text and
     * icons [ready, ready, notReady] in recipe order. Three complete gives VictoryPresentation.
     * None complete, or an empty list, gives ZeroResultPresentation.
     */
    private fun createPresentation(recipeEvent: RecipeEvent): Presentation {
        // 1) если хоть одно блюдо приготовилось
        if (recipeEvent.recipes.any { it.isComplete }) {
            // 2) Не приготовилось, хоть одно блюдо
            if (recipeEvent.recipes.any { it.isComplete.not() }) {
                val countReady = recipeEvent.recipes.count { it.isComplete }
                val subtitle: String = when (countReady) {
                    // Zero cannot reach here, since at least one recipe is complete. Three or more
                    // complete with one still unfinished throws instead.
                    0 -> throw IllegalArgumentException()
                    1 -> recipeEvent.localization.complete_popup_text_1_cakes.name
                    2 -> recipeEvent.localization.complete_popup_text_2_cakes.name
                    else -> throw IllegalArgumentException()
                }
                val title = recipeEvent.localization.popupTitle.name
                val icons = recipeEvent.recipes.map {
                    if (it.isComplete) it.resources.iconResultReady else it.resources.iconResultNotReady
                }

                return PartialResultPresentation(subtitle, title, icons)
            } else {
                val subtitle = recipeEvent.localization.complete_popup_text_3_cakes.name
                val icons = recipeEvent.recipes.map {
                    if (it.isComplete) it.resources.iconResultReady else it.resources.iconResultNotReady
                }
                val logo = recipeEvent.skin.byePopup

                return VictoryPresentation(subtitle, icons, logo)
            }
        // 3) Ни одно блюдо не приготовилось
        } else {
            val subtitle = recipeEvent.localization.complete_popup_text_0_cakes.name
            val title = recipeEvent.localization.popupTitle.name
            val icon = recipeEvent.skin.resultZero

            return ZeroResultPresentation(subtitle, title, icon)
        }
    }
}
