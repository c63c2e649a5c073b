/*
 * Drives a dialog that sells one recipe during a recipe event. On attach it zips the ingredient
 * and recipe sale prices, fetched on the io scheduler, and fills the view on the main thread. On a
 * sell tap it locks the view, runs the sale and, on success, notifies the listener, closes the
 * view and shows a popup crediting the bonus coins. Both flows are held in one CompositeDisposable
 * that detachView clears.
 */
package app.di.injectors

import io.reactivex.Maybe
import ads.AdRequestInfo
import ads.RewardType
import app.analytics.EventAnalyticsData
import app.analytics.RewardCategory
import app.analytics.SweetEventPhase
import app.recipe.EventTiming
import app.recipe.Recipe
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.formatBraces
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import ui.sale.SaleListener

class RecipeSellPresenter(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipe: Recipe,
    private val sellListener: SaleListener,
    private val sellRouter: CreditedPopupListener,
    private val recipeEventManager: RecipeEventService,
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : BasePresenter<SellRecipeView>(coroutineScope), SellIngredientsPresenter {
    /**
     * Holds the price load and any sale in flight; it is cleared rather than disposed, so it still
     * accepts work after a later attach.
     */
    val disposable = CompositeDisposable()

    /**
     * Pairs the two prices so that Maybe.zip can deliver them together in one value.
     */
    data class SellRecipeModel(val ingredientSellPrice: Int, val recipeSellPrice: Int)

    companion object {}

    override fun onSellClick() {
        // Loading stays on and selling stays off until the request ends; only the error branch
        // restores them, because success exits the view.
        view?.isLoadingVisible = true
        view?.isSellEnabled = false

        // The sale is always requested for the during-event phase with the boolean flag set to
        // false; work runs on io and results come back on the main thread.
        disposable.add(recipeEventManager.sell(SweetEventPhase.DURING_SWEET_EVENT, false, recipe)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The listener receives the updated event from the sale result before the view
                // closes.
                sellListener.onSellSuccess(it.actualRecipeEvent, recipe)
                view?.onSellSuccess()
                view?.exit()

                // The bonus coins from the sale result are credited as a coin reward after the
                // view has already been told to exit.
                sellRouter.showCreditedPopup(RewardValue(it.bonusCoins), AdRequestInfo(RewardType.COINS))

            }, {
                // Shows the error and re-enables selling, so the user can try again.
                view?.showError()
                view?.isLoadingVisible = false
                view?.isSellEnabled = true
            }))
    }

    /**
     * Reports the close under the fixed name SellDuringEvent, tagged with the recipe category and
     * the event name, and passes isContinued through unchanged.
     */
    override fun sendDialogClosedEvent(isContinued: Boolean) {
        evritoAnalyticsManager.sendEventDialogClosed(
            "SellDuringEvent",
            isContinued,
            EventAnalyticsData(RewardCategory.RECIPE, recipeEvent.name)
        )
    }

    override fun attachView(view: SellRecipeView) {
        super.attachView(view)

        // If either price Maybe completes without a value, zip also completes empty, so neither
        // init nor showError runs. On success the prompt template has its braces filled with the
        // ingredient price, and the recipe price goes separately as the coin count.
        disposable.add(Maybe
            .zip(recipeEventManager.getIngredientSellPrice(EventTiming.DURING_EVENT),
                recipeEventManager.calcRecipesSellPrice(EventTiming.DURING_EVENT, recipe),
                { sellIngredientsPrice, sellRecipePrice ->
                    SellRecipeModel(sellIngredientsPrice, sellRecipePrice)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sellRecipeModel ->
                view.init(formatBraces(
                    recipeEvent.localization.ingredientsSalePromptDynamic.name,
                    sellRecipeModel.ingredientSellPrice
                ), sellRecipeModel.recipeSellPrice)
            }, {
                // Uses the view captured at attach rather than the nullable property; only clear()
                // in detachView stops this from reaching a detached view.
                view.showError()
            }))
    }

    override fun detachView() {
        super.detachView()

        // Cancels any pending sale or price load so no callback reaches the detached view;
        // the composite stays usable for the next attach.
        disposable.clear()
    }
}
