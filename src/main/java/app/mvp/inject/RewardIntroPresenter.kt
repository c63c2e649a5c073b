/*
 * Drives the reward intro screen for one recipe event reward. On attach the view gets the reward
 * and the event skin's mark; the claim click then either credits coins or claims a product. A
 * product claim runs on the io scheduler, queues a free download of the pack if it is not stored,
 * and on the main thread either exits or hides loading and shows an error. Coin rewards update the
 * top bar and notify the view; each landing coin updates the counter and plays a sound, and the
 * view exits when the whole set lands. Claim subscriptions are disposed on detach.
 */
package app.mvp.inject

import app.analytics.EventAnalyticsData
import app.analytics.RewardCategory
import app.errors.FilteringErrorConsumer
import app.puzzle.model.Product
import app.recipe.RecipeEvent
import audio.MusicManager2
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope

class RewardIntroPresenter(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val rewardData: Event,
    private val rewardListener: RecipeEventRewardListener,
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val topBarHelper: CoinsCounter,
    private val musicManager: MusicManager2,
    private val coinsManager: CoinsManager,
) : BasePresenter<RewardIntroView>(coroutineScope), RewardIntroContract {
    /**
     * Holds product-claim subscriptions so detachView can cancel them; after it is disposed, any
     * subscription added later is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Defers the stored-pack check and download preparation until subscription, so they run on the
     * scheduler chosen in claimProduct; an exception thrown inside becomes an error signal.
     */
    private fun createRewardCompletable(rewardProduct: Product): Completable =
        Completable.fromCallable { prepareRewardPackage(rewardProduct) }

    // Queues a free download of the reward pack unless it is already stored.
    private fun prepareRewardPackage(product: Product) {
        if (dbPackagesRepository.isPackageExist(product.code))
            return

        val purchaseInfo =
            PrepareInfoGenerator.generatePurchasePrepareInfo(product.code, BillingHelper.PurchaseType.FREE)

        downloadManager.prepareDownloadPackage(
            billingSystem,
            purchaseInfo,
            EventAnalyticsData(RewardCategory.RECIPE, recipeEvent.name)
        )
    }

    /**
     * Hands the top bar the reward amount together with the coins manager's current count, then
     * notifies the view that coins were received.
     */
    private fun applyCoins(coinsAmount: Int) {
        topBarHelper.updateCoinsCountPostSync(coinsAmount, coinsManager.coinsCount)
        view?.onGetCoins()
    }

    /**
     * Dispatches on the runtime type: ProductSelect claims its product, CoinInsert credits its
     * coins, any other Event throws IllegalArgumentException; onGetClick passes the constructor's
     * reward.
     */
    private fun handleReward(rewardData: Event) {
        if (rewardData is ProductSelect)
            claimProduct(rewardData.product)
        else if (rewardData is CoinInsert)
            applyCoins(rewardData.coins)
        else
            throw IllegalArgumentException()
    }

    private fun claimProduct(rewardProduct: Product) {
        // Loading stays shown for the whole claim; success exits without clearing it, while an
        // error clears it first.
        view?.isLoadingVisible = true
        // Work runs on Schedulers.io() and results arrive on the main thread, so the view
        // callbacks run there; errors go through FilteringErrorConsumer before reaching
        // showRewardError.
        val disposable = createRewardCompletable(rewardProduct)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { exitOnSuccess() },
                FilteringErrorConsumer { showRewardError(it) })

        // Tracked so detachView can cancel a claim still running when the view goes away.
        disposables.add(disposable)
    }

    private fun exitOnSuccess() {
        view?.exit()
    }

    private fun showRewardError(error: Throwable) {
        view?.isLoadingVisible = false
        view?.showError()
    }

    override fun attachView(view: RewardIntroView) {
        super.attachView(view)
        // The view is set up with the reward and the mark file from the event's skin.
        view.init(rewardData, recipeEvent.skin.mark)
    }

    override fun detachView() {
        super.detachView()
        // Cancels any in-flight claim so its success or error callback never reaches the detached
        // view.
        disposables.dispose()
    }

    /**
     * Called once per landing coin; position and size go unchanged to both the counter and the
     * sound player.
     */
    override fun onCoinFlyEnd(position: Int, size: Int) {
        topBarHelper.flyCoinEnded(position, size)
        musicManager.playCoinFlyFinished(position, size)
    }

    /**
     * End of the coin path: the screen closes once the whole coin set has landed.
     */
    override fun onCoinsSetFlyEnd() {
        view?.exit()
    }

    override fun onGetClick() = handleReward(rewardData)
    /**
     * Forwarded to the listener without touching the view or presenter state.
     */
    override fun onRewardIntro() = rewardListener.onRewardIntro()
}
