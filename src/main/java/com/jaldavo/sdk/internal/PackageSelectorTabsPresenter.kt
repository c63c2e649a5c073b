/*
 * Drives the main screen's tab bar. On each view attach it makes a new disposable container and
 * sets up the goals progress and badge, shop tab visibility with a sale flag, the footer state,
 * and the collection tab flags. Rx streams run on the io scheduler and deliver on the main thread,
 * while suspend calls run in the presenter's coroutine scope. Every click handler logs analytics,
 * plays a sound and routes. onViewAttached must run before any method that adds to
 * compositeDisposable, because the lateinit container otherwise throws on access.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

class PackageSelectorTabsPresenter(
    coroutineScope: CoroutineScope,
    private val randomboxScheduler: TimerController,
    val router: PackageSelectorRouter,
    private val musicManager: SoundManager,
    private val vipAccountStorage: VipAccountStorage,
    private val saleProductsInteractor: ProfileItemSource,
    private val adSettings: AdController2,
    private val dailyInteractor: PuzzleBillingSource,
    private val dailyHelperDataProvider: DailyMonthsManager,
    val missionsManager: MissionManager,
    val achievementsManager: AchievementsManager,
    private val shopListManager: ShopItemsMapper,
    private val feedManager: Activatable,
    val deviceHelper: DeviceHelper,
    val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<MainScreenView>(coroutineScope), NavigationTabsPresenter {

    /**
     * Created again on every attach and disposed on detach, so each attach/detach cycle gets its
     * own container.
     */
    private lateinit var compositeDisposable: DisposableContainer
    /**
     * Kept apart from the container so that re-initialising the badges can dispose only this
     * stream, while the container still disposes it on detach.
     */
    private var attentionSubscription: Disposable? = null

    /**
     * The connection check runs off the main thread. The tutorial is displayed once the check
     * completes, whatever value it returns.
     */
    private fun showTutorialWhenReady(tutorialType: ContentKind?) {
        compositeDisposable.add(
            Single.fromCallable<Boolean?>({ isDailyInteractorReady() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isReady: Boolean -> displayTutorial(tutorialType) })
    }

    private fun isDailyInteractorReady(): Boolean =
        dailyInteractor.isConnected()

    /**
     * If the feed is already active, the footer is enabled at once and nothing is subscribed.
     * Otherwise the footer follows every later emission of the active flow.
     */
    private fun initAchievementsAndMissionsAttention() {
        if (feedManager.isActive()) {
            view?.setFooterEnabled(true)
            return
        }
        compositeDisposable.add(
            feedManager.getActiveFlow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { flag: Boolean -> onShopActiveChanged(flag) })
    }

    private fun onShopActiveChanged(flag: Boolean) {
        view?.setFooterEnabled(flag)
    }

    /**
     * combineLatest emits only after both sources have emitted once, then again on each change.
     * For example, missions true and achievements false gives true.
     */
    private fun initGoals() {
        compositeDisposable.add(
            Observable.combineLatest(
                missionsManager.getLoadingState(),
                achievementsManager
                    .observeActivation()
            ) { missionsActivation, achievementsActivation -> missionsActivation || achievementsActivation }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { flag -> onGoalsActivationChanged(flag) })

        // The two refreshes run one after the other: the achievements refresh starts only after
        // the missions refresh returns.
        coroutineScope.launch {
            missionsManager.refresh()
            achievementsManager
                .refresh()
        }
    }

    /**
     * Every activation emission rebuilds the badge subscription, so the badge streams restart
     * after each change.
     */
    private fun onGoalsActivationChanged(flag: Boolean) {
        view?.setProgressVisible(flag)
        initAttentionBadges()
    }

    // Replaces any previous attention subscription with a fresh one.
    private fun initAttentionBadges() {
        // Disposing first stops an earlier subscription from also calling setFabVisible alongside
        // the new one.
        attentionSubscription?.dispose()
        val disposable = Observable.combineLatest(
            missionsManager.getEmptyStateFlow(),
            achievementsManager
                .observeAttention()
        ) { missionsAttention, achievementsAttention -> missionsAttention || achievementsAttention }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { flag -> onAttentionChanged(flag) }
        compositeDisposable.add(disposable)
        attentionSubscription = disposable
    }

    private fun onAttentionChanged(flag: Boolean) {
        view?.setFabVisible(flag)
    }

    /**
     * A single read of the A/B flag sets both the top bar visibility and the order-change
     * requirement, so the two always match.
     */
    private fun initMyCollectionTab() {
        coroutineScope.launch {
            val startFlowSinglePuzzlesAbTest = startFlowSinglePuzzlesAbTest.isSinglePuzzlesFlowEnabled()
            view?.setTopBarVisible(startFlowSinglePuzzlesAbTest)
            view?.setOrderChangeRequired(startFlowSinglePuzzlesAbTest)
        }
    }

    /**
     * This follows the same pattern as the footer: show the tab at once if the shop is active,
     * otherwise track availability.
     */
    private fun initShopTabVisibility() {
        if (shopListManager.isActive()) {
            setShopTabVisibility(true)
        } else {
            compositeDisposable.add(
                shopListManager.observeAvailable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { available: Boolean -> onShopVisibilityChanged(available) })
        }
    }

    private fun onShopVisibilityChanged(available: Boolean) {
        setShopTabVisibility(available)
    }

    /**
     * VIP accounts never see a sale. For everyone else a sale is active exactly when the loaded
     * item list is non-empty.
     */
    private suspend fun isProductsSaleActive(): Boolean {
        if (vipAccountStorage.isVip()) {
            return false
        }
        return saleProductsInteractor.loadItems().isNotEmpty()
    }

    /**
     * The sale lookup runs only when the tab becomes visible, so hiding the tab leaves the last
     * sale flag untouched.
     */
    private fun setShopTabVisibility(visible: Boolean) {
        view?.setHintVisible(visible)
        if (visible) {
            coroutineScope.launch {
                val isSaleActive = isProductsSaleActive()
                view?.setSaleActive(isSaleActive)
            }
        }
    }

    private fun displayTutorial(tutorialType: ContentKind?) {
        view?.showTutorial(tutorialType)
    }

    /**
     * The tutorial is hidden and the streams are disposed before the base class detaches the view.
     */
    override fun detachView() {
        view?.hideTutorial()
        compositeDisposable.dispose()
        super.detachView()
    }

    /**
     * The base attach runs first so the view is set, and the container is created before the init
     * methods add to it.
     */
    override fun onViewAttached(view: MainScreenView) {
        super.onViewAttached(view)
        compositeDisposable = DisposableContainer()
        initGoals()
        initShopTabVisibility()
        initAchievementsAndMissionsAttention()
        initMyCollectionTab()
    }

    override fun onGoalsClicked() {
        analyticsManager.trackButtonPressedDefaults("TabGoals")
        musicManager.playClickSound()
        coroutineScope.launch {
            // Goals open if achievement data is stored locally or the network is up. With neither,
            // a no-connection notice appears.
            if (achievementsManager.hasLocalData() || deviceHelper.isNetworkAvailable()) {
                router.openGoals()
            } else {
                router.showNoConnection()
            }
        }
    }

    /**
     * If the daily provider is disabled, the bottom panel is hidden and nothing else happens. A
     * purchase shows the tutorial at once. Otherwise the last-daily-pack check runs on io: when a
     * pack exists, display waits for the connection check, and when none exists it shows directly.
     */
    override fun onTutorialRequested(tutorialType: ContentKind?) {
        if (!dailyHelperDataProvider.isEnabled) {
            view?.setBottomPanelVisible(false)
            return
        }
        if (dailyInteractor.isPurchased()) {
            displayTutorial(tutorialType)
        } else {
            compositeDisposable.add(
                Single.fromCallable<Boolean?>({ this.isDailyHelperAvailable() })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { dailyHelperAvailable: Boolean ->
                        if (dailyHelperAvailable) {
                            showTutorialWhenReady(tutorialType)
                        } else {
                            displayTutorial(tutorialType)
                        }
                    })
        }
    }

    private fun isDailyHelperAvailable(): Boolean =
        dailyHelperDataProvider.isLastDailyPackExist()

    override fun onJigsawStoreClicked() {
        analyticsManager.trackButtonPressedDefaults("JigsawStore")
        musicManager.playClickSound()
        router.openJigsawStore()
    }

    /**
     * Unlike the other handlers, this plays the caller's sound resource rather than the click
     * sound.
     */
    override fun onTabClicked(soundResId: Int) {
        analyticsManager.trackButtonPressedDefaults("Tab365")
        musicManager.playSound(soundResId)
        router.openDailyTab()
    }

    override fun onMyPuzzlesClicked() {
        analyticsManager.trackButtonPressedDefaults("TabMyPuzzles")
        musicManager.playClickSound()
        router.openMyPuzzles()
    }

    override fun onFeedClicked() {
        analyticsManager.trackButtonPressedDefaults("TabFeed")
        musicManager.playClickSound()
        router.openFeed()
    }
}
