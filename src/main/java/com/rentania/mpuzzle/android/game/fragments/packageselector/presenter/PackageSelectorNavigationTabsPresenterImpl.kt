/*
 * Presenter for the home screen's navigation tab bar. On attach it makes a fresh subscription
 * container, then decides whether the goals, shop, feed and my-collection tabs are shown and
 * badged. It mixes RxJava chains, which do their work on the io scheduler and deliver results on
 * the Android main thread, with coroutines launched in the base presenter's scope. Tab clicks send
 * an analytics button name, play a sound and then navigate through the router. attachView must run
 * before checkNewDailyPacks or any init method, since each of them adds to the container that
 * attachView creates.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory
import com.rentania.mpuzzle.android.interactor.DailyInteractor
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import app.events.tabs.NavigationTabsView
import app.navigation.routers.HomeRouter
import app.device.DeviceInfo
import audio.MusicManager2
import feed.activation.ActivationGate
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PackageSelectorNavigationTabsPresenterImpl(
    coroutineScope: CoroutineScope,
    val randomboxScheduler: RandomboxController,
    val router: HomeRouter,
    val musicManager: MusicManager2,
    val vipAccountStorage: VipAccountChecker,
    val saleProductsInteractor: SaleProductsInteractor,
    val adSettings: AdSettings,
    val dailyInteractor: DailyInteractor,
    val dailyHelperDataProvider: DailyMonthsManager,
    val missionsManager: MissionManager,
    val achievementsManager: AchievementManager,
    val shopListManager: ShopListModelFactory,
    val feedManager: ActivationGate,
    val deviceHelper: DeviceInfo,
    val startFlowSinglePuzzlesAbTest: StartFlowAbTest,
    val analyticsManager: EvritoAnalyticsManager,
) : BasePresenter<NavigationTabsView>(coroutineScope), MainMenuPresenter {

    /**
     * Holds the current goals-attention subscription so that each activation emission can replace
     * it instead of stacking another one.
     */
    private var goalsDisposable: Disposable? = null
    /**
     * Assigned only in attachView, so reading it earlier throws; it is recreated on every attach
     * because a disposed CompositeDisposable immediately disposes anything added to it later.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    private fun initGoals() {
        // Goals tab is visible when either missions or achievements are active
        val goalsActivation: Observable<Boolean> = Observable.combineLatest(
            missionsManager.onActivation,
            achievementsManager.onActivation,
            BiFunction<Boolean, Boolean, Boolean> { missionsActivation, achievementsActivation ->
                missionsActivation || achievementsActivation
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // combineLatest emits only once both managers have emitted at least once; for example,
        // missions false and achievements true gives true and shows the tab. Every emission also
        // rebuilds the attention subscription.
        val disposable = goalsActivation.subscribe {
            view?.setGoalsVisibility(it)
            initGoalsAttention()
        }

        compositeDisposable.add(disposable)

        // The subscription above is registered before these checks are launched; the missions
        // check runs before the achievements check in the same coroutine.
        coroutineScope.launch {
            missionsManager.checkActivation()
            achievementsManager.checkActivation()
        }
    }

    private fun initGoalsAttention() {
        // Disposing the previous subscription keeps at most one attention subscription active,
        // however many times activation emits.
        goalsDisposable?.dispose()

        val goalsAttention: Observable<Boolean> = Observable.combineLatest(
            missionsManager.onAttentionChanged,
            achievementsManager.onAttentionChanged,
            BiFunction<Boolean, Boolean, Boolean> { missionsAttention, achievementsAttention ->
                missionsAttention || achievementsAttention
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = goalsAttention.subscribe { view?.setGoalsAttentionVisibility(it) }

        compositeDisposable.add(disposable)
        goalsDisposable = disposable
    }

    private fun initMyCollectionTab() {
        coroutineScope.launch {
            // The same flag controls both visibility and whether the button is placed first, so
            // the two never disagree.
            val isActive = startFlowSinglePuzzlesAbTest.isEnabled()
            view?.apply {
                setMyCollectionVisibility(isActive)
                setMyCollectionButtonFirstOrder(isActive)
            }
        }
    }

    private fun initShopTab() {
        // When the shop is already active, the tab is shown at once and the asynchronous
        // activation check is skipped.
        if (shopListManager.isActive()) {
            setShopTabVisibility(true)
            return
        }

        val activation: Single<Boolean> = shopListManager.checkActivation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = activation.subscribe { isVisible ->
            setShopTabVisibility(isVisible)
        }
        compositeDisposable.add(disposable)
    }

    private suspend fun isProductsSaleActive(): Boolean {
        // VIP accounts never get the sale marker on the shop tab; for others, any non-empty
        // discount list counts as a sale.
        if (vipAccountStorage.isVipAccount()) {
            return false
        }
        val discountProducts = saleProductsInteractor.getProductsDiscount()
        return discountProducts.isNotEmpty()
    }

    private fun setShopTabVisibility(isVisible: Boolean) {
        view?.setShopTabVisible(isVisible)

        // The sale lookup runs only for a visible tab; hiding the tab leaves its sale state
        // untouched.
        if (isVisible) {
            coroutineScope.launch {
                val isSaleActive = isProductsSaleActive()
                view?.updateShopTab(isSaleActive)
            }
        }
    }

    private fun updateDailyTab(tutorialType: SelectorItemType?) {
        view?.updateDailyTab(tutorialType)
    }

    private fun updateDailyTabWithNewPictures(tutorialType: SelectorItemType?) {
        // The callable runs on the io scheduler; once it succeeds, the tab is refreshed on the
        // main thread with the same tutorial type.
        val newPictureCheck = Single.fromCallable { dailyInteractor.isNewDailyPictureExists() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(newPictureCheck.subscribe { updateDailyTab(tutorialType) })
    }

    private fun initFeedTab() {
        // Same pattern as the shop tab: an already active feed is shown at once, otherwise the
        // asynchronous check decides.
        if (feedManager.isActive()) {
            view?.setFeedTabVisible(true)
            return
        }

        val activation: Single<Boolean> = feedManager.checkActivation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = activation.subscribe { visible -> view?.setFeedTabVisible(visible) }
        compositeDisposable.add(disposable)
    }

    /**
     * Three paths: daily disabled hides the tab; a daily screen already opened today refreshes the
     * tab at once; otherwise the last-pack check runs off the main thread and, if a pack exists, a
     * new-picture check runs before the refresh.
     */
    override fun checkNewDailyPacks(tutorialType: SelectorItemType?) {
        if (!dailyHelperDataProvider.isEnabled) {
            view?.setDailyTabVisibility(false)
            return
        }

        if (dailyInteractor.isDailyScreenLastOpenedToday()) {
            updateDailyTab(tutorialType)
            return
        }

        val lastPackCheck = Single.fromCallable { dailyHelperDataProvider.isLastDailyPackExist() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(lastPackCheck.subscribe { isExist ->
            if (isExist) {
                updateDailyTabWithNewPictures(tutorialType)
            } else {
                updateDailyTab(tutorialType)
            }
        })
    }

    override fun detachView() {
        // Animations are cancelled and subscriptions disposed before super.detachView, while the
        // view is still reachable through the view property.
        view?.cancelNavigationAnimations()
        compositeDisposable.dispose()
        super.detachView()
    }

    override fun onDailyClicked(soundResId: Int) {
        // Each click handler sends its own button name first, then plays a sound and routes; only
        // the daily tab plays a caller-supplied sound resource.
        analyticsManager.sendButtonPressed("Tab365")

        musicManager.playSound(soundResId)
        router.moveDaily()
    }

    override fun onFeedClicked() {
        analyticsManager.sendButtonPressed("TabFeed")

        musicManager.playClick()
        router.moveFeed()
    }

    override fun onGoalsClicked() {
        analyticsManager.sendButtonPressed("TabGoals")

        musicManager.playClick()

        coroutineScope.launch {
            // Goals open offline when achievements are already ready; otherwise an internet
            // connection is required, and without one the no-internet screen is shown.
            if (achievementsManager.isReady() || deviceHelper.isInternetAvailable()) {
                router.showGoals()
            } else {
                router.showNoInternet()
            }
        }
    }

    override fun onMyCollectionClicked() {
        analyticsManager.sendButtonPressed("TabMyPuzzles")

        musicManager.playClick()
        router.moveMyCollection()
    }

    override fun onShopClicked() {
        analyticsManager.sendButtonPressed("JigsawStore")

        musicManager.playClick()
        router.moveShop()
    }

    override fun attachView(view: NavigationTabsView) {
        super.attachView(view)

        // A new container per attach, because the one from the previous detach has already been
        // disposed.
        compositeDisposable = CompositeDisposable()

        // Every init method adds to the container just created; initMyCollectionTab uses a
        // coroutine instead and adds nothing to it.
        initGoals()
        initShopTab()
        initFeedTab()
        initMyCollectionTab()
    }
}
