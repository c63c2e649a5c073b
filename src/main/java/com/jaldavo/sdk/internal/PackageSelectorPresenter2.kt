/*
 * Presenter for a package-selector screen that passes most view callbacks on to an events-icons
 * presenter, a navigation-tabs presenter or a router, and reacts to streams from many managers.
 * attachView gives the view to the icons presenter with a live content provider, then pushes the
 * package list and any pending file. onViewCreated creates a new CompositeDisposable, adds every
 * Rx subscription to it and launches coroutine collectors in getScope(); detachView disposes it.
 * Because the container is lateinit, onViewCreated must run before any method that adds to it.
 * Popups go through canShowPopups: main collection, popups enabled and no opened content.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import offers2.OfferType as OfferSystemState

class PackageSelectorPresenter2(
    coroutineScope: CoroutineScope,
    private val mAppSettings: AppSettings,
    private val mRouter: OfferEventListener,
    private val mDailyInteractor: PuzzleBillingSource,
    private val mVipAccountStorage: Router2,
    private val mRandomboxScheduler: TimerController,
    private val mPopupHelper: AvailabilityCheck,
    mIsShowPopupsEnabled: Boolean,
    private val mEventsIconsPresenter: DataBindableView,
    private val mNavigationTabsPresenter: NavigationTabsPresenter,
    private val gameNotificationManager: NotificationController,
    private val userPhotoManager: UserPhotoManager,
    private val mOffersManager: OffersManager,
    private val mBehaviourManager: BehaviourManager,
    private val mPermissionInteractor: PermissionInteractor,
    private val mEvritoAnalyticsManager: AnalyticsManager,
    private val subscribeManager: SubscribeManager,
    private val mEvritoAccountManager: ProcessController,
    private val mLevelClickEventProvider: LevelClickEventProvider,
    private val mReferralClickEventProvider: BooleanSubjectHolder,
    private val mPackageSelectorManager: SettingsStateHolder,
    private val deviceHelper: DeviceHelper,
    private val velvoDorManager: PurchaseRepository2,
    private val giftScheduler: GiftScheduler,
    private val weldeDexManager: RewardsRepository,
    private val sollaVexManager: SollaVexManager,
    private val melriTecInfoScheduler: DataProvider2,
    private val beldaVexManager: BeldaVexManager
) : BasePresenter2<FileSelectionView>(coroutineScope), PackageSelectorContract {

    // Starts from the constructor flag and is changed by setPopupsEnabled. detachView sets it back
    // to true whatever the constructor passed, and checkPopupPermission also reads it.
    private var isPopupsEnabled = mIsShowPopupsEnabled
    // Reading this before onViewCreated throws UninitializedPropertyAccessException. It is created
    // again on every onViewCreated because detachView disposes the old one, and a disposed
    // CompositeDisposable immediately disposes anything added later.
    private lateinit var mCompositeDisposable: CompositeDisposable

    // Stays true until the first collection-type emission. canShowPopups, showNotificationPrompt
    // and the mode flags passed to the view all read it.
    private var isMainCollection = true

    override fun attachView(packageSelectorView: FileSelectionView) {
        // super runs first so that `view` is set before updatePackages and showFile read it.
        super.attachView(packageSelectorView)
        mEventsIconsPresenter.attachView(packageSelectorView)
        // getContent queries mPackageSelectorManager on every call, so the icons presenter always
        // sees the content that is open at that moment rather than a stored copy.
        mEventsIconsPresenter.setContentProvider(object : TestFragment2 {
            override fun getContent(): ContentKind? {
                return mPackageSelectorManager.getOpenedContent()
            }
        })

            updatePackages()
        showFile()
    }

    override fun onViewCreated(firstLoad: Boolean) {
        mCompositeDisposable = CompositeDisposable()

        // The refresh is requested before the dailyUpdates subscription is made.
        mDailyInteractor.refresh()

            // The string from each emission is ignored; loadDailyInfo only asks
            // checkDailyAvailable. A true result reaches openDailyBonus on the main thread, and
            // that still needs canShowPopups. flatMapSingle subscribes to each inner single as it
            // comes, so several checks can be in flight at once.
            mCompositeDisposable.add(
                mDailyInteractor.dailyUpdates()
                    .observeOn(Schedulers.io())
                    .flatMapSingle { loadDailyInfo(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onInitialLoad(it) }
            )

        mEventsIconsPresenter.onViewCreated(firstLoad)
        subscribeGameNotifications()
        checkRandomboxScheduler()
        mOffersManager.loadOffers()
        observeSubscriptionState()
        refreshAccount()

        // A level-click event opens the start screen and a referral-click event opens the referral
        // screen; neither handler uses the emitted value.
        mCompositeDisposable.add(
            mLevelClickEventProvider.getSubject()
                .subscribe { onBackEvent(it) }
        )
        mCompositeDisposable.add(
            mReferralClickEventProvider.getSubject()
                .subscribe { onOfferSubjectClicked(it) }
        )
        observeTypeSelection()
        observeBooleanEvents()
        observeCollectionType()
        observeNotificationPermission()

        // The photo chain runs on io and ends in onAccountUpdate on the main thread, which
        // refreshes the icons and rechecks permissions and popups.
        mCompositeDisposable.add(
            userPhotoManager.loadPhoto()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .y { onAccountUpdate() }
        )

        // handleVelvoDor runs synchronously here; the other handle methods only launch coroutines
        // in getScope() and return at once.
        handleMelriTec()
        handleVelvoDor()

        handleWeldeDex()

        handleSollaVex()
        handleBeldaVex()
    }

    override fun openBlackFridayOffer(data: BlackFridayOffer) {
        mRouter.openBlackFridayOffer(data)
    }

    private fun checkRandomboxScheduler() {
        // If the scheduler is already ready, nothing is subscribed here and updateMelsaVo is left
        // to onStart, onResume and the other streams.
        if (!mRandomboxScheduler.isReady()) {
            mCompositeDisposable.add(
                mRandomboxScheduler.awaitReady()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .y { onRandomboxReady() }
            )
        }
    }

    private fun onRandomboxReady() {
        updateMelsaVo()
    }

    private fun refreshAccount() {
        mEvritoAccountManager.refresh()
    }

    private fun observeNotificationPermission() {
        val lk = gameNotificationManager.checkEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mCompositeDisposable.add(
            lk.D { applyNotificationSetting(it) }
        )
    }

    // The flag is stored in the manager first, so that the package list pushed to the view
    // afterwards reflects it.
    private fun applyNotificationSetting(enabled: Boolean) {
        mPackageSelectorManager.setNotificationsEnabled(enabled)

        updatePackages()
    }

    private fun showFile() {
        // The file comes from a process-wide singleton holder; when it holds nothing, or no view
        // is attached, nothing happens.
        PendingFileHolder.getInstance().getFile()?.let {
            view?.openFile(it)
        }
    }

    private fun openDailyBonus() {
        if (canShowPopups()) {
            mRouter.showDailyBonus(mDailyInteractor.getDailyData())
        }
    }

    private fun observeCollectionType() {
        mCompositeDisposable.add(
            mPackageSelectorManager.getCollectionTypeUpdates()
                .subscribe { onCollectionTypeChanged(it) })
    }

    private fun onCollectionTypeChanged(collectionType: NavTarget) {
        // Only NavTarget.MAIN counts as the main collection; every other target sets the flag to
        // false and skips the permission and popup check.
        val isMain = collectionType == NavTarget.MAIN
        mEventsIconsPresenter.setMainCollection(isMain)
        isMainCollection = isMain

        if (isMain) {
            checkPopupsAndPermissions()
        }

        // Without an attached view the mode is not pushed here; onCollectionModeChanged can push
        // it later.
        if (isViewAttached()) {
            updateViewState()
        }
    }

    private fun observeTypeSelection() {
        mCompositeDisposable.add(
            mPackageSelectorManager.getSelectedTypeUpdates()
                .subscribe { onTypeSelected(it) })
    }

    private fun onTypeSelected(type: NavTarget) {
        if (isViewAttached()) {
            view?.showCollectionType(type)
        }
    }

    // Refresh emissions update the icons and navigation tabs, and collection emissions rerun the
    // permission and popup check; the boolean values themselves are not used.
    private fun observeBooleanEvents() {
        mCompositeDisposable.add(
            mPackageSelectorManager.getRefreshUpdates()
                .subscribe { refreshOnBoolean(it) })

        mCompositeDisposable.add(
            mPackageSelectorManager.getCollectionUpdates()
                .subscribe { refreshOnFlag(it) })
    }

    private fun refreshOnBoolean(value: Boolean) {
        updateMelsaVo()
        updateNavigationTabs()
    }

    private fun refreshOnFlag(value: Boolean) {
        checkPopupsAndPermissions()
    }

    private fun showVipIfNeeded() {
        if (mVipAccountStorage.isVip()) {
            mOffersManager.checkVipOffers()
        }
    }

    private fun updatePackages() {
        view?.setPackages(mPackageSelectorManager.getPackages())
    }

    private fun updateViewState() {
        if (isViewAttached()) {
            // The view gets the inverse flag first and the main flag second, so the main
            // collection passes (false, true) and any other passes (true, false).
            view?.setCollectionMode(!isMainCollection, isMainCollection)
            showNotificationPrompt()
        }

    }

    fun showNextPopup() {
        if (canShowPopups()) {
            mRouter.showNextPopup()
        }
    }

    override fun updateNavigationTabs() {
        mNavigationTabsPresenter.selectContent(mPackageSelectorManager.getOpenedContent())
    }

    override fun onSettingsClick() {
        mRouter.openSettings()
    }

    override fun onVipIconClick() {
        mEventsIconsPresenter.onVipIconClick()
    }

    override fun onMagnetsIconClick() {
        mEventsIconsPresenter.onMagnetsIconClick()
    }

    override fun onCoinsIconClick() {
        mEventsIconsPresenter.onCoinsIconClick()
    }

    override fun openInProgress() {
        mRouter.openPuzzles(PopupState.InProgress)
    }

    override fun onCollectionModeChanged() {
        updateViewState()
    }

    override fun onGiftIconClick() {
        mEventsIconsPresenter.onGiftIconClick()
    }

    override fun onMelriTecIconClick() {
        mEventsIconsPresenter.onMelriTecIconClick()
    }

    override fun onSubscriptionIconClick() {
        mEventsIconsPresenter.onSubscriptionIconClick()
    }

    override fun onBlackFridayIconClick() {
        mEventsIconsPresenter.onBlackFridayIconClick()
    }

    override fun onMultiplierIconClick() {
        mEventsIconsPresenter.onMultiplierIconClick()
    }

    override fun onVelvoDorIconClick() {
        mEventsIconsPresenter.onVelvoDorIconClick()
    }

    override fun onProfileIconClick() {
        mEventsIconsPresenter.onProfileIconClick()
    }

    override fun onLeaderboardIconClick() {
        mEventsIconsPresenter.onLeaderboardIconClick()
    }

    override fun onOffersIconClick() {
        mEventsIconsPresenter.onOffersIconClick()
    }

    override fun onSollaVexIconClick() {
        mEventsIconsPresenter.onSollaVexIconClick()
    }

    override fun onBeldaVexIconClick() {
        mEventsIconsPresenter.onBeldaVexIconClick()
    }

    override fun onLevelIconClick() {
        mEventsIconsPresenter.onLevelIconClick()
    }

    override fun onReferralIconClick() {
        mEventsIconsPresenter.onReferralIconClick()
    }

    override fun onRandomboxIconClick() {
        mEventsIconsPresenter.onRandomboxIconClick()
    }

    override fun onIconsLayoutChanged() {

    }

    override fun onWeldeDexIconClick() {
        mEventsIconsPresenter.onWeldeDexIconClick()
    }

    override fun onIconsCountChanged(iconsCount: Int) {
        mEventsIconsPresenter.onIconsCountChanged(iconsCount)
    }

    override fun onDailyIconClick() {
        mEventsIconsPresenter.onDailyIconClick()
    }

    override fun onShopIconClick() {
        mEventsIconsPresenter.onShopIconClick()
    }

    override fun onOfferSystemStateChanged(offerSystemState: OfferSystemState) {
        mEventsIconsPresenter.onOfferSystemStateChanged(offerSystemState)
    }

    override fun setPopupsEnabled(value: Boolean) {
        isPopupsEnabled = value
    }

    override fun updateMelsaVo() {
        mEventsIconsPresenter.updateMelsaVo()
    }

    override fun onRecipeEventFinished(recipeEvent: RecipeEvent) {
        mEventsIconsPresenter.onRecipeEventFinished(recipeEvent)
    }

    override fun onRecipeEventStarted(recipeEvent: RecipeEvent) {
        mEventsIconsPresenter.onRecipeEventStarted(recipeEvent)
    }

    override fun onBackPressed(): Boolean {
        // Returns false when no view is attached or when the view returns false or null.
        return isViewAttached() && view?.onBackPressed() == true
    }

    override fun onDialogChoice(requestCode: Int, type: BaseDialog.Choice) {
        mPermissionInteractor.onDialogChoice(requestCode, type)
    }

    private fun showNotificationPrompt() {
        if (isMainCollection && gameNotificationManager.isActive()) {
            view?.showNotificationHint()
        }
    }

    override fun refreshMelsaVo() {
        mEventsIconsPresenter.refreshMelsaVo()
    }

    override fun detachView() {
        // Child presenters are detached before super.detachView, and the subscriptions are
        // disposed only after that. Coroutines launched in getScope() are not part of this
        // container.
        mEventsIconsPresenter.detachView()
        mNavigationTabsPresenter.detachView()
        super.detachView()
        mCompositeDisposable.dispose()

        isPopupsEnabled = true
    }

    override fun onStart() {
        refreshMelsaVo()
        mEventsIconsPresenter.onViewStarted()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mPermissionInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun saveState(): PackageSelectorState {
        return PackageSelectorState(mEventsIconsPresenter.getState())
    }

    override fun onResume() {
        updateMelsaVo()
        updatePackages()
    }

    override fun onSelectorStateChanged(state: SelectorState) {
        // The state is handed to the manager's subject, so any subscriber to it sees the change.
        mPackageSelectorManager.getStateSubject().c(state)
    }

    override fun onBeldaVexIconClick2Guard() = Unit

    override fun getNavigationTabsPresenter(): NavigationTabsPresenter {
        return mNavigationTabsPresenter
    }

    override fun sendGift(giftData: GiftData) {
        // The gift data is passed to the manager's gift subject rather than handled here.
        mPackageSelectorManager.getGiftSubject().c(giftData)
    }

    override fun getDialogState(): DialogState {
        return mRouter.getDialogState()
    }

    private fun openStartScreen() {
        mRouter.openStartScreen()
    }

    private fun canShowPopups(): Boolean {
        // For example, main collection, popups enabled and no opened content gives true; any
        // opened content, a non-main collection or disabled popups gives false.
        return isMainCollection && isPopupsEnabled && mPackageSelectorManager.getOpenedContent() == null
    }

    private fun subscribeGameNotifications() {
        // When notifications are already active nothing is subscribed; the hint then comes only
        // from updateViewState.
        if (!gameNotificationManager.isActive()) {
            mCompositeDisposable.add(
                gameNotificationManager.awaitActive()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .y { showNotificationPrompt() })
        }
    }

    private fun checkPopupsAndPermissions() {
        // The permission is requested only when it is not granted and the launch count is at least
        // 2, so a launch count of 1 skips it. The popup check after this block runs in either
        // case.
        if (!mPermissionInteractor.isPermissionGranted()) {
            if (mAppSettings.getLaunchCount() >= 2) {
                requestPermissions()
            }
        }
        checkPopupPermission { onPopupResult(it) }
    }

    private fun onPopupResult(available: Boolean) {
        // The randombox path opens without calling canShowPopups again, but the fallback
        // showNextPopup does call it.
        if (available) {
            mRouter.openRandombox()
        } else {
            showNextPopup()
        }
    }

    private fun observeSubscriptionState() {
        // Each subscription change refreshes the icons and asks for VIP offers only when the
        // account is VIP; the event payload is not read.
        mCompositeDisposable.add(
            subscribeManager.getSubscriptionUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSubscriptionChanged(it) })
    }

    private fun enableAnalytics() {
        mEvritoAnalyticsManager.setPermissionGranted(true)
    }

    private fun disableAnalytics() {
        mEvritoAnalyticsManager.setPermissionGranted(false)
    }

    private fun onSubscriptionChanged(event: SubscriptionChangedEvent) {
        updateMelsaVo()
        showVipIfNeeded()
    }

    private fun onAccountUpdate() {
        updateMelsaVo()
        checkPopupsAndPermissions()
    }

    private fun openOffers() {
        mRouter.openReferral()
    }

    private fun onOfferSubjectClicked(value: Boolean) {

        openOffers()
    }

    private fun onBackEvent(event: LevelClickEvent) {
        openStartScreen()
    }

    private fun onInitialLoad(available: Boolean) {
        if (available) {
            openDailyBonus()
        }
    }

    // The parameter is ignored; every daily emission produces the same availability query.
    private fun loadDailyInfo(s: String): SingleSource<Boolean> =
        mDailyInteractor.checkDailyAvailable()

    private fun requestPermissions() {
        // Granting sets the analytics permission to true and denying sets it to false.
        mPermissionInteractor.requestPermission({enableAnalytics()}, {disableAnalytics()})
    }

    // The callback runs at once with false when popups are disabled, blocked by the helper or the
    // device is unsupported. Otherwise it runs later on AndroidSchedulers.mainThread(), after the scheduler answers.
    private fun checkPopupPermission(onResult: ItemListener<Boolean>) {
        if (!isPopupsEnabled || !mPopupHelper.canShowPopup() || !deviceHelper.isSupported()) {
            onResult.call(false)
        } else {

            mCompositeDisposable.add(
                mRandomboxScheduler.isAvailable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .D { invokeResult(onResult, it) }
            )
        }
    }

    private fun invokeResult(listener: ItemListener<Boolean>, available: Boolean) {
        listener.call(available)
    }

    private fun handleWeldeDex() {
        // Waits for the first non-empty rewards list, then uses only that one emission. If the
        // flow never emits a non-empty list, the coroutine suspends until the scope is cancelled.
        getScope().launch {
            val rewards = weldeDexManager.getRewards().first { it.isNotEmpty() }
            // Only COINS, MAGNETS and MULTIPLIER rewards are grouped into a single popup; a list
            // holding only other types shows nothing here.
            val items = rewards.filter { it.getType() == RewardType.COINS || it.getType() == RewardType.MAGNETS || it.getType() == RewardType.MULTIPLIER }
                .map { ChurnRewardMapper.toReward(it) }

            if (items.isNotEmpty()) {
                // This is true when no SUBSCRIPTION reward exists, so the second argument to
                // showWeldeDex is true exactly when one does.
                val hasSubscription = rewards.any { it.getType() == RewardType.SUBSCRIPTION }.not()
                if (canShowPopups()) mRouter.showWeldeDex(items, !hasSubscription)
            }

            // Each PRODUCT or SUBSCRIPTION reward gets its own showChurnProduct call, and
            // canShowPopups is checked again for each one, so its result can change between items.
            rewards.filter { it.getType() == RewardType.PRODUCT || it.getType() == RewardType.SUBSCRIPTION }
                .map { ChurnRewardMapper.toProduct(it) }
                .forEach { if (canShowPopups()) mRouter.showChurnProduct(it) }

        }
    }

    private fun handleSollaVex() {
        getScope().launch {
            // Collects for as long as the scope lives; only TIMEOUT states reach the router.
            sollaVexManager.getState().collect {
                if (it == SollaVexState.TIMEOUT) {
                    mRouter.onSollaVexTimeout()
                }
            }
        }
    }

    private fun handleMelriTec() {
        getScope().launch {
            // Null emissions are skipped, and every non-null value is shown, so repeated emissions
            // show repeated screens.
            melriTecInfoScheduler.getData().collect { info ->
                info?.let {
                    mRouter.showMelriTec(it)
                }
            }
        }
    }

    private fun handleVelvoDor() {
        // When a received pack exists, its opened status chooses between the opened and the closed
        // screen id. Otherwise the gift is scheduled and pending packs are checked, without
        // showing anything now. This is checked once per onViewCreated, not observed.
        val pack = velvoDorManager.getReceivedPack()
        if (pack != null) {
            val event = if (pack.getPack().isOpened()) GiftScreenIds.Companion.getOpenedId() else GiftScreenIds.Companion.getClosedId()
            mRouter.showVelvoDor(pack, event)
        } else {
            giftScheduler.schedule()
            velvoDorManager.checkPending()
        }
    }

    private fun handleBeldaVex() {
        getScope().launch {
            // Only BeldaVexEvent.Show triggers the router; other event types are ignored.
            // Collection lasts for the life of the scope.
            beldaVexManager.getEvent().collect {
                if (it is BeldaVexEvent.Show) {
                    mRouter.showBeldaVex()
                }
            }
        }
    }

    companion object {

    }
}
