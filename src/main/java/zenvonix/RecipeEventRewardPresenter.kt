/*
 * Presents the reward popup for one completed recipe in a recipe event. On attach it fills the
 * view with the event skin, the recipe icons and a numbered title, and icon animation callbacks go
 * to the listener with the recipe. When the player asks for the reward, it builds either a coin
 * insert or a gift product selection off the main thread. It then hands the result to the router
 * or shows an error. Reward subscriptions are disposed when the coroutine scope's job completes.
 */
package zenvonix

import app.basket.RecipeIconData
import app.basket.RewardIconData
import app.mvp.inject.CoinInsert
import app.mvp.inject.Event
import app.mvp.inject.ProductSelect
import app.mvp.inject.Size2
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventCoinsReward
import app.recipe.RecipeEventPackageReward
import app.recipe.RecipeEventReward
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.formatBraces
import elrotix.GiftProductRepository
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class RecipeEventRewardPresenter(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipe: Recipe,
    private val recipeIconData: RecipeIconData,
    private val reward: RecipeEventReward,
    private val zenvoNixListener: RecipeEventZenvoNixListener,
    private val recipeEventZenvoNixRouter: RecipeEventRewardRouter,
    private val giftProductInteractor: GiftProductRepository
) : BasePresenter<RecipeEventRewardView>(coroutineScope),
    RecipeEventZenvoNixPresenter {

    /**
     * Holds every reward subscription so the init block can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    init {
        // Subscriptions end together with the presenter's scope
        coroutineScope.coroutineContext[Job]?.invokeOnCompletion { disposables.dispose() }
    }

    companion object {

    }

    /**
     * Builds the coin insert lazily, and the size switches above 750, so 750 coins give SMALL and
     * 751 give BIG.
     */
    private fun createCoinsRewardObservable(coins: Int): Maybe<CoinInsert> {
        // Large coin rewards use the big insert
        val size = if (coins > 750) {
            Size2.BIG
        } else {
            Size2.SMALL
        }
        return Maybe.fromCallable {
            CoinInsert(size, coins)
        }
    }

    private fun createGiftRewardObservable(code: String): Maybe<ProductSelect> {
        // The product found for the gift code is wrapped in a ProductSelect, and a lookup error
        // reaches the subscriber's error callback.
        return giftProductInteractor.getGiftProduct(code).flatMapMaybe {
            Maybe.fromCallable {
                ProductSelect(it)
            }
        }
    }

    override fun attachView(view: RecipeEventRewardView) {
        super.attachView(view)

        // indexOfFirst gives -1 when the recipe is not in the event, which would make the title
        // number 0.
        val recipeIndex = recipeEvent.recipes.indexOfFirst { it.id == recipe.id }

        view.init(
            recipeEvent.skin.baseSmall,
            recipeIconData,
            recipe.resources.iconBlocked,
            recipe.resources.iconUnblocked,
            // The title shows the recipe's 1-based position in the event
            formatBraces(
                recipeEvent.localization.eventPopupItemTitle.name,
                "${recipeIndex + 1}"
            ),
            recipeEvent.localization.itemReady.name
        )
    }

    override fun onIconAnimationEnd() {
        zenvoNixListener.onCompleteAnimationEnd(recipe)
    }

    override fun onIconAnimationStart() {
        zenvoNixListener.onCompleteAnimationStart(recipe)
    }

    /**
     * Shows the loader, builds the reward on the io scheduler and switches to the main thread
     * before touching the view or router; the loader is hidden on both success and error.
     */
    override fun onGetRewardClick(rewardIconData: RewardIconData) {
        view?.isLoadingVisible = true
        createRewardObservable(reward)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.isLoadingVisible = false
                    recipeEventZenvoNixRouter.showReward(
                        recipeEvent,
                        it,
                        rewardIconData
                    )
                },
                {
                    view?.isLoadingVisible = false
                    view?.showError()
                }
            )
            .let { disposables.add(it) }
    }

    override fun onRewardIntro() {
        view?.isBoxVisible = false
    }

    override fun onRecipeEventRewardClosed() {
        view?.exit()
    }

    /**
     * The when has no else branch, so every RecipeEventReward subtype must be listed here for the
     * code to compile.
     */
    private fun createRewardObservable(reward: RecipeEventReward): Maybe<out Event> {
        return when (reward) {
            is RecipeEventPackageReward -> createGiftRewardObservable(reward.code)
            is RecipeEventCoinsReward -> createCoinsRewardObservable(reward.coins)
        }
    }

}
