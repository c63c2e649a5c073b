/*
 * Drives the sell dialog through RxJava. On attach, it calculates the sell price of the recipes
 * and shows it with the event's localized sale name. A sell click shows loading, disables the
 * button and sells the recipes. Success opens the coin-credited popup through the router; a
 * failure shows an error and exits. Work runs on the io scheduler and results arrive on the main
 * thread. Both subscriptions live in one CompositeDisposable that detachView clears.
 */
package presenter

import app.analytics.SweetEventPhase
import app.recipe.EventTiming
import app.recipe.Recipe
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.user.RewardValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

/**
 * coroutineScope is only handed to BasePresenter.
 */
class SellAllIngredientsPresenterImpl(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipesForSell: List<Recipe>,
    private val recipeEventManager: RecipeEventService,
    private val sellAllIngredientsRouter: SellAllIngredientsRouter
) : BasePresenter<SellAllIngredientsView>(coroutineScope), SellAllIngredientsPresenter {
    companion object {}

    /**
     * clear() disposes current subscriptions but leaves the container usable, so a later
     * attachView can add new ones.
     */
    private val disposables = CompositeDisposable()

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    /**
     * Called by the fragment once the credited popup has been destroyed.
     */
    override fun onCreditDialogClosed() {
        view?.exit()
    }

    /**
     * Loading and the disabled button are never reset on success; the dialog stays locked until
     * the popup closes and exit runs. A sale that takes longer than 10000 ms fails through timeout
     * and takes the error path.
     */
    override fun onSellClick() {
        view?.setLoadingVisible(true)
        view?.setSellEnabled(false)
        disposables.add(
            recipeEventManager.sell(SweetEventPhase.AFTER_SWEET_EVENT, false, *recipesForSell.toTypedArray())
                .timeout(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sellResponse ->
                    sellAllIngredientsRouter.showCreditedPopup(RewardValue(sellResponse.bonusCoins))
                }, {
                    view?.showIngredientsSellError()
                    view?.exit()
                })
        )
    }

    /**
     * The lambdas use the non-null view parameter, not the nullable property; detachView disposing
     * the subscription keeps them from running afterwards.
     */
    override fun attachView(view: SellAllIngredientsView) {
        super.attachView(view)
        disposables.add(
            recipeEventManager.calcRecipesSellPrice(
                EventTiming.AFTER_EVENT,
                *recipesForSell.toTypedArray()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    view.init(
                        recipeEvent.localization.ingredientsSaleForce.name,
                        integer
                    )
                }, {
                    view.showIngredientsSellError()
                    view.exit()
                })
        )
    }
}
