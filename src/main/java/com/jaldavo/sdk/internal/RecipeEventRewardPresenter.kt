/*
 * Presents the reward dialog for one recipe of a recipe event. Attaching a view fills in the
 * dialog. Claiming builds the reward result off the main thread and passes it to the
 * RewardListener with the icon data. Each claim subscription goes into a CompositeDisposable,
 * which is cleared on detach, so pending claims stop calling back once the dialog is gone.
 * Requests to show or dismiss info are forwarded to the RecipeActionListener with this recipe.
 */
package com.jaldavo.sdk.internal

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import io.reactivex.android.schedulers.AndroidSchedulers
import app.basket.RecipeIconData
import app.recipe.Recipe
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import zenvonix.RecipeEventZenvoNixPresenter

class RecipeEventRewardPresenter(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipe: Recipe,
    private val recipeIconData: RecipeIconData,
    private val reward: RecipeEventRewardSource,
    private val zenvoNixListener: RecipeActionListener,
    private val recipeEventZenvoNixRouter: RewardListener,
    private val giftProductInteractor: ProductQuery
) : BasePresenter<RecipeDialogCallback>(coroutineScope), RecipeEventZenvoNixPresenter {

    override fun claimReward(rewardIconData: RewardIconData) {
        view?.setLoading(true)

        // Work runs on the io scheduler and both callbacks run on the Android main thread. Loading
        // is turned off on both outcomes, before the result is routed or the view is asked to
        // retry.
        val disposable = createRewardObservable(reward)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .x(
                {
                    view?.setLoading(false)
                    recipeEventZenvoNixRouter.onReward(recipeEvent, it, rewardIconData)
                },
                {
                    view?.setLoading(false)
                    view?.onRetry()
                }
            )

        disposables.add(disposable)
    }

    /**
     * This when is an exhaustive expression with no else, so a new RecipeEventRewardSource subtype
     * will not compile until it is handled here.
     */
    private fun createRewardObservable(reward: RecipeEventRewardSource): jo2<out PickingResultSource> {
        return when (reward) {
            is ItemRewardSource -> createItemReward(reward.code)
            is RecipeEventCoinsReward -> createCoinsReward(reward.coins)
        }
    }

    private fun createCoinsReward(coins: Int): jo2<CoinReward> {
        // The threshold is strictly greater than: 751 coins gives BIG, while 750 coins gives
        // SMALL.
        val coinsSize = if (coins > COINS_REWARD_THRESHOLD) {
            CoinRewardSize.BIG
        } else {
            CoinRewardSize.SMALL
        }
        return jo2
            .p { CoinReward(coinsSize, coins) }
    }

    private fun createItemReward(code: String): jo2<ProductAction> {
        return giftProductInteractor
            .getProduct(code)
            .q { jo2.p { ProductAction(it) } }
    }

    override fun onInfoRequested() {
        zenvoNixListener.onRecipeSelected(recipe)
    }

    override fun stopLoading() {
        view?.setLoading(false)
    }

    override fun attachView(view: RecipeDialogCallback) {
        super.attachView(view)

        // The index is 0-based, so index 2 shows "3" in the title. If the recipe is not in the
        // event, indexOfFirst returns -1 and the title shows "0".
        val recipeIndex = recipeEvent.recipes.indexOfFirst { it.id == recipe.id }
        view.showRecipeDialog(
            folder = recipeEvent.skin.directory,
            placeholderData = recipeIconData,
            recipeLocked = recipe.assets.primary,
            recipeUnlocked = recipe.assets.secondary,
            mainText = formatWithArgs(
                recipeEvent.localization.title.name,
                (recipeIndex + 1).toString()
            ),
            subText = recipeEvent.localization.subtitle.name
        )
    }

    override fun detachView() {
        // The view is told to dismiss while it is still attached, before pending subscriptions are
        // cleared.
        view?.onDismiss()
        disposables.clear()
        super.detachView()
    }

    override fun onInfoDismissed() {
        zenvoNixListener.onRecipeRemoved(recipe)
    }

    /**
     * Although declared after the methods, this is initialized during construction, so it exists
     * before any claim can add to it.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Coin rewards above this amount use the BIG size.
        private const val COINS_REWARD_THRESHOLD = 750
    }
}
