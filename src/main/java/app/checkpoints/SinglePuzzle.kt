/*
 * Shows a list of checkpoint rewards in a prizes view, credits the coin rewards and prepares free
 * downloads for the pack rewards. If any pack rewards exist, init fetches their products on an IO
 * thread, queues a free download for each on a first load, and then builds and shows the prizes on
 * the main thread. Without packs, the prizes are shown at once. Coin prizes are collected while
 * the list is built and credited once, and entries are dropped as the view reports coins taken.
 * Detaching cancels animations, posts a coins update if coin prizes remain, and clears
 * subscriptions.
 */
package app.checkpoints

import app.analytics.EventAnalyticsData
import app.analytics.RewardCategory
import app.checkpoint2.CheckpointReward
import app.checkpoint2.CheckpointRewardCoins
import app.checkpoint2.CheckpointRewardPack
import app.collectevent.prize.CollectEventPrize
import app.collectevent.prize.CollectEventPrizeCoins
import app.collectevent.prize.CollectEventPrizePackage
import app.collectevent.prize.CoinsType
import app.puzzle.model.Product
import audio.MusicManager2
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.utils.Position
import app.core.MainThreadPoster
import elrotix.GiftProductRepository
import kotlinx.coroutines.CoroutineScope
import model.coins.CoinsUpdateState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SinglePuzzle(
    coroutineScope: CoroutineScope,
    checkpointRewards: List<CheckpointReward>,
    private var currentCheckpoint: Int,
    private val giftProductInteractor: GiftProductRepository,
    private val collectEventManager: CollectEventManager,
    private val billingSystem: BillingSystem,
    private val downloadManager: PackDownloadManager3,
    private val musicManager: MusicManager2,
    private val initialPoint: Position?,
    private val coinsManager: CoinsManager,
    private val rewardCalculator: RewardCalculator,
    private val topBarHelper: CoinsCounter,
) :
    BasePresenter<PrizesView>(coroutineScope),
    CollectPrizesPresenter {

    /**
     * The rewards given at construction, rebuilt into prizes on each display.
     */
    private var pendingPrizes = checkpointRewards
    private val disposables = CompositeDisposable()
    /**
     * Every package id of every pack reward; a non-empty list is what makes init fetch products
     * before displaying.
     */
    private val packageIds = ArrayList<String>()
    /**
     * Coin prizes still to be credited or taken; onCoinsTaken removes entries, and detachView
     * checks whether any remain.
     */
    private val prizes = mutableListOf<CollectEventPrizeCoins>()
    /**
     * Keeps crediting to at most once per presenter, and stays true for a restored dialog so it
     * credits nothing.
     */
    private var prizeCoinsGranted = false
    /**
     * Local balance for the top bar: it starts from the manager's count and grows as coins are
     * taken, apart from the actual credit.
     */
    private var coinsCount: Int

    init {
        pendingPrizes.filterIsInstance<CheckpointRewardPack>().forEach {
            val packages = it.packagesIds
            packageIds.addAll(packages)
        }
        coinsCount = coinsManager.coinsCount
    }

    private fun grantPrizeCoins() {
        // Checked and set before the loop, so a second display never credits the same prizes
        // again.
        if (prizeCoinsGranted) return
        prizeCoinsGranted = true
        prizes.forEach { prize: CollectEventPrizeCoins ->
            coinsManager.addEventCheckpointPrizeCoins(
                rewardCalculator.calcRewardValue(prize.coinsAmount)
            )
        }
    }

    private fun displayCheckpoints(
        checkpointRewards: List<CheckpointReward>,
        products: List<Product> = emptyList()
    ) {
        view?.displayPrizes(
            currentCheckpoint, buildPrizes(checkpointRewards, products), musicManager, initialPoint
        )
        // Must come after buildPrizes, which fills the coin prize list; called earlier, it would
        // set the flag with nothing to credit.
        grantPrizeCoins()
    }

    private fun buildPrizes(
        checkpointRewards: List<CheckpointReward>,
        products: List<Product>,
    ): List<CollectEventPrize> {
        val prizes = mutableListOf<CollectEventPrize>()

        checkpointRewards.forEachIndexed { idx, prize ->
            when (prize) {
                is CheckpointRewardCoins -> {
                    // An amount with no matching coins type is shown as SMALL.
                    val coinsType = CoinsType.findByAmount(prize.amount) ?: CoinsType.SMALL
                    val prize =
                        CollectEventPrizeCoins(
                            checkPointIndex = idx, coinsAmount = prize.amount, coinsType = coinsType,
                        )
                    prizes.add(prize)
                    // Recorded only before crediting, so rebuilding after the grant, or in a
                    // restored dialog, adds no duplicates.
                    if (!prizeCoinsGranted) this.prizes.add(prize)
                }

                is CheckpointRewardPack -> {
                    // Only the first package id of a pack is shown, and its product must be among
                    // the fetched ones or the non-null assertion throws.
                    val packageId = prize.packagesIds[0]
                    val product = products.firstOrNull { it.code == packageId }!!
                    val mark = collectEventManager.getMarkByPackageId(packageId)
                    val packageView = CollectEventPrizePackage(product, mark)
                    prizes.add(packageView)
                }
            }
        }
        return prizes
    }

    override fun detachView() {
        view?.cancelAnimations()
        // Tells listeners to refresh coins only while some coin prizes were never reported as
        // taken.
        if (prizes.isNotEmpty()) {
            MainThreadPoster.getInstance().post(CoinsUpdateState(true))
        }
        super.detachView()
        // Clearing drops a pending product request, so its callback can't display into a detached
        // view.
        disposables.clear()
    }

    override fun init(firstLoad: Boolean) {
        // A restored dialog gets a new presenter; its coins were credited on the first load.
        if (!firstLoad) prizeCoinsGranted = true
        if (hasPackageIds()) {
            disposables.add(
                giftProductInteractor
                    .getElroTix(packageIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ products ->
                        if (firstLoad) {
                            // Downloads are queued only on a first load, so a restored dialog does
                            // not queue the same free packs again.
                            for (product in products) {
                                downloadManager.prepareDownloadPackage(
                                    billingSystem,
                                    PrepareInfoGenerator.generatePurchasePrepareInfo(
                                        product.code,
                                        BillingHelper.PurchaseType.FREE
                                    ),
                                    EventAnalyticsData(
                                        RewardCategory.COLLECT,
                                        collectEventManager.currentEventName!!,
                                    ),
                                )
                            }
                        }
                        displayCheckpoints(pendingPrizes, products)
                    }, { })
            )
        } else {
            displayCheckpoints(pendingPrizes)
        }
    }

    override fun onCoinsDisplayed(cardIndex: Int, prize: CollectEventPrizeCoins) {
        // The coins are moved from the card only once the top bar is shown, so they have a target.
        topBarHelper.showTopBar {
            view?.takeCoinsFromCard(cardIndex, prize)
        }
    }

    override fun onCoinsTaken(coins: CollectEventPrizeCoins) {
        // For example, a balance of 100 and a 50-coin prize give 150 on the top bar.
        coinsCount += coins.coinsAmount
        view?.updateTopBarCoins(coinsCount)
        // Matches by checkpoint index, so every recorded prize from the same card is removed.
        val prizesToClear = prizes.filter {
            coins.checkPointIndex == it.checkPointIndex
        }
        prizes.removeAll(prizesToClear)
        topBarHelper.hideTopBar()
    }

    private fun hasPackageIds(): Boolean {
        return packageIds.size > 0
    }
}
