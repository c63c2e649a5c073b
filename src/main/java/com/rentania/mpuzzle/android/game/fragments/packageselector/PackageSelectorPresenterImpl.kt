/*
 * Coordinates the package-selection main screen by wiring streams from many managers to the popup
 * router and the view, and forwards most icon and event clicks to the events-icons presenter. init
 * must run before any helper that touches mCompositeDisposable, because it creates that container;
 * detachView disposes it and resets the popup flag to true. Popups are gated by
 * isPopupsShowAllowed, which requires the main collection, popups enabled and no packages
 * tutorial. The random-box check then decides between moving the random box and showing the popup
 * queue. Rx subscriptions live in the composite disposable, while the flow collectors are launched
 * in the coroutine scope handed to BasePresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import app.weldedex.reward.toNorsaVel
import app.weldedex.reward.toPersonalReward
import app.dialog.confirm.ConfirmPopupFragment
import app.events.tabs.IconsHolderState
import app.events.tabs.MainMenuView
import app.gift3.GiftData
import app.recipe.RecipeEvent
import app.skin.decor.DecoratorProvider
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.MainMenuPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.TutorialTypeProvider
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import com.rentania.mpuzzle.android.interactor.DailyInteractor
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.android.user.AccountDeleteManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ValueAction
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import com.evrito.feature.weldedex.data.RewardType
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import com.evrito.feature.sollavex.data.SollaVexOutcome
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.velvodor.domain.GiftScheduler
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.evrito.feature.melritec.data.MelriTecDataHolder
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.device.DeviceInfo
import app.melsavo.PackageSelectorState
import app.events.EventSource
import app.events.FlagSource
import app.packages.state2.PackagesViewState
import app.blackfriday.offer.BlackFridayOfferData
import talretix.TalreTixOfferData
import offers2.OfferType
import app.navigation.routers.PopupRouter
import tutorial.TutorialEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Serves as the MainMenuView presenter and also implements PackageSelectorView; the same view is
 * passed on to the events-icons presenter in attachView. mIsShowPopupsEnabled is a var so
 * setIsPopupsEnabled and detachView can change it after construction.
 */
class PackageSelectorPresenterImpl(
    coroutineScope: CoroutineScope,
    private val mAppSettings: GameSettings,
    private val mRouter: PopupRouter,
    private val mDailyInteractor: DailyInteractor,
    private val mVipAccountStorage: VipAccountChecker,
    private val mRandomboxScheduler: RandomboxController,
    private val mPopupHelper: PopupStateProvider,
    private var mIsShowPopupsEnabled: Boolean,
    private val mEventsIconsPresenter: PackageSelectorPresenter,
    private val mNavigationTabsPresenter: MainMenuPresenter,
    private val gameNotificationManager: NotificationManager2,
    private val userPhotoManager: ActivationChecker,
    private val mOffersManager: OffersManager,
    private val mBehaviourManager: BehaviourConfig,
    private val mPermissionInteractor: PermissionRequestHandler,
    private val mEvritoAnalyticsManager: EvritoAnalyticsManager,
    private val subscribeManager: SubscribeManager,
    private val mEvritoAccountManager: AccountDeleteManager,
    private val mLevelClickEventProvider: EventSource,
    private val mReferralClickEventProvider: FlagSource,
    private val mPackageSelectorManager: PackagesViewState,
    private val deviceHelper: DeviceInfo,
    private val velvoDorManager: PackGiftInteractor,
    private val giftScheduler: GiftScheduler,
    private val weldeDexManager: WeldeDexRepository,
    private val sollaVexManager: SollaVexController,
    private val melriTecInfoScheduler: MelriTecDataHolder,
    private val beldaVexManager: BeldaVexManager,
) : BasePresenter<MainMenuView>(coroutineScope), PackageSelectorView {

    // Created in init and disposed in detachView, so any subscribe helper called before init
    // throws UninitializedPropertyAccessException. After detachView, a new init is needed because
    // a disposed CompositeDisposable immediately disposes whatever is added to it.
    private lateinit var mCompositeDisposable: CompositeDisposable

    // Starts true and is changed only in onCollectionTypeChanged; it gates popups, top-bar
    // notifications and the top-bar layout.
    private var isMainCollection: Boolean = true

    // Handles only the first non-empty reward list and ignores later emissions. For example,
    // [COINS, SUBSCRIPTION, PRODUCT] shows one batch popup with [COINS] and isVip true, then
    // separate personal-reward popups for SUBSCRIPTION and PRODUCT. So a subscription reward sets
    // the VIP flag and also gets its own popup, while rewards of any other type are dropped.
    private fun handleWeldeDex() {
        coroutineScope.launch {
            // Waits for the first non-empty list of rewards
            val rewards = weldeDexManager.rewardsFlow.first { it.isNotEmpty() }

            val backRewards = rewards
                .filter { it.type == RewardType.COINS || it.type == RewardType.MAGNETS || it.type == RewardType.MULTIPLIER }
                .map { it.toNorsaVel() }

            // When no coin, magnet or multiplier reward is present, the batch popup is skipped and
            // the VIP flag is never computed.
            if (backRewards.isNotEmpty()) {
                val isVip = rewards.any { it.type == RewardType.SUBSCRIPTION }
                // The gate is read after the flow resumes, so it reflects the screen state at the
                // moment the rewards arrive, not at init.
                if (isPopupsShowAllowed()) {
                    mRouter.showWeldeDexNorsaVel(backRewards, isVip)
                }
            }

            // Each product or subscription reward gets its own popup, and the gate is re-checked
            // for every reward.
            rewards
                .filter { it.type == RewardType.PRODUCT || it.type == RewardType.SUBSCRIPTION }
                .map { it.toPersonalReward() }
                .forEach { reward ->
                    if (isPopupsShowAllowed()) {
                        mRouter.showWeldeDexPersonalReward(reward)
                    }
                }
        }
    }

    // Collects for as long as the scope lives; only a TIMEOUT outcome opens the finish popup, and
    // this path does not consult isPopupsShowAllowed.
    private fun handleSollaVex() {
        coroutineScope.launch {
            sollaVexManager.getEventFinishedFlow().collect { result ->
                if (result == SollaVexOutcome.TIMEOUT) {
                    mRouter.showSollaVexFinish()
                }
            }
        }
    }

    // A pending gift message takes precedence: it is shown and the method returns, so the
    // scheduled-gift check and status handling are skipped on that call. A message whose state is
    // a sender state uses the status priority, and any other state uses the message priority.
    private fun handleGiftMessage() {
        val giftMessage = velvoDorManager.giftMessage
        if (giftMessage != null) {
            val priotity = if (giftMessage.state.isSenderState()) {
                PopupPriorities.GIFT_STATUS_PRIORITY
            } else {
                PopupPriorities.GIFT_MESSAGE_PRIORITY
            }
            mRouter.showGiftMessage(giftMessage, priotity)
            return
        }
        // Reached only when no gift message is pending; the scheduled gift is checked before the
        // gift statuses are handled.
        giftScheduler.checkScheduledGift()
        velvoDorManager.handleGiftStatuses()
    }

    // Null emissions are skipped; every non-null value is shown without the popup gate.
    private fun handleMelriTec() {
        coroutineScope.launch {
            melriTecInfoScheduler.data.collect {
                it?.let(mRouter::showMelriTecInfo)
            }
        }
    }

    // Only OnSeasonFinished events open the finish popup; every other event is ignored.
    private fun handleBeldaVex() {
        coroutineScope.launch {
            beldaVexManager.getEvent().collect {
                if (it is TutorialEvent.OnSeasonFinished) {
                    mRouter.showBeldaVexFinish()
                }
            }
        }
    }

    private fun onLevelClick() {
        mRouter.showLevelsList()
    }

    // Called on each subscription change; it refreshes the random-box button and stops offers only
    // if the account is now VIP.
    private fun onSubscriptionUpdated() {
        checkRandomboxButtonConditions()
        stopOffersForVip()
    }

    // Shows notifications only on the main collection with an active manager; nothing in this
    // method hides them again.
    private fun updateTopBarNotifications() {
        if (isMainCollection && gameNotificationManager.isActive) {
            view?.showTopBarGameNotifications()
        }
    }

    // Yields false synchronously when popups are disabled, no popup kind is enabled or there is no
    // internet. Otherwise it asks the random-box controller on the io scheduler and delivers the
    // answer on the main thread. A true result means the random box should auto-show, which
    // onPopupsCheckResult treats as "move the random box".
    private fun checkPopupsAllowed(onResult: ValueAction<Boolean>) {
        if (mIsShowPopupsEnabled &&
            mPopupHelper.anyPopupsEnabled() &&
            deviceHelper.isInternetAvailable()
        ) {
            mCompositeDisposable.add(
                mRandomboxScheduler
                    .isRandomboxAutoShowEnabled()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { value -> onResult.call(value) }
            )
        } else {
            onResult.call(false)
        }
    }

    // Every emission runs onSubscriptionUpdated on the main thread; with no subscribeOn, the
    // upstream work stays on whatever thread the observable uses.
    private fun subscribeSubscriptionChanges() {
        mCompositeDisposable.add(
            subscribeManager.subscriptionObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSubscriptionUpdated() }
        )
    }

    private fun onReferralClickEvent() {
        mRouter.showReferralPopupInvitation()
    }

    // The first callback reports true to analytics and the second reports false.
    private fun requestNotificationPermission() {
        mPermissionInteractor.requestPermission(
            { mEvritoAnalyticsManager.sendNotificationInvitationClosed(true) },
            { mEvritoAnalyticsManager.sendNotificationInvitationClosed(false) }
        )
    }

    // Runs on every init, so each screen setup cancels any pending account deletion.
    private fun cancelAccountDeletion() {
        mEvritoAccountManager.cancelDeleteUserAccount()
    }

    // Leaves the background untouched when the decorator provides no showcase background.
    private fun applyShowcaseBackground() {
        DecoratorProvider.getDecorator().showcaseBg?.let {
            view?.setupBg(it)
        }
    }

    // Passes the interactor's auto-downloaded month product to the router, but only while popups
    // are allowed.
    private fun showAutoDownloadPopup() {
        if (isPopupsShowAllowed()) {
            mRouter.showMonthProductAutoDownloadPopup(mDailyInteractor.autoDownloadedMonthProduct)
        }
    }

    // There is no observeOn here, so onCollectionTypeChanged runs on whichever thread the subject
    // emits on.
    private fun subscribeCollectionTypeChanges() {
        mCompositeDisposable.add(
            mPackageSelectorManager.onCollectionTypeChangedSubject
                .subscribe { onCollectionTypeChanged(it) }
        )
    }

    // The flag is stored before checkRandomboxAndPopups runs, because showPopups reads it through
    // isPopupsShowAllowed. Switching to a non-main collection blocks popups and skips the
    // random-box check, but still refreshes the top bar.
    private fun onCollectionTypeChanged(collectionType: PackagesCollectionType) {
        val isMain =
            collectionType == PackagesCollectionType.MAIN
        mEventsIconsPresenter.updateIconsHolderEnabled(isMain)
        isMainCollection = isMain
        if (isMainCollection) {
            checkRandomboxAndPopups()
        }

        if (isViewAttached) {
            updateTopBar()
        }
    }

    private fun subscribeSecondaryViewUpdates() {
        mCompositeDisposable.add(
            mPackageSelectorManager
                .onNeedUpdateSecondaryViewsSubject
                .subscribe { onNeedUpdateSecondaryViews(it) }
        )
    }

    // Forwards the collection type to the view only while it is attached.
    private fun onNeedUpdateSecondaryViews(collectionType: PackagesCollectionType) {
        if (isViewAttached) {
            view?.updateSecondaryViews(collectionType)
        }
    }

    // Two tutorial endings are handled differently. A packages tutorial finish refreshes the
    // random-box button and daily packs. A completed-package tutorial finish runs the full
    // random-box and popup check.
    private fun subscribeTutorialFinished() {
        mCompositeDisposable.add(
            mPackageSelectorManager
                .onPackageTutorialFinishedSubject
                .subscribe {
                    checkRandomboxButtonConditions()
                    checkNewDailyPacks()
                }
        )
        mCompositeDisposable.add(
            mPackageSelectorManager
                .onCompletedPackageTutorialFinishedSubject
                .subscribe { checkRandomboxAndPopups() }
        )
    }

    // Offers are stopped only for VIP accounts; for other accounts nothing happens.
    private fun stopOffersForVip() {
        if (mVipAccountStorage.isVipAccount) {
            mOffersManager.stopOffersForVip()
        }
    }

    // Reads the flag back from the manager, so the manager must be written before this is called.
    private fun updateStaticLanviTecIcon() {
        view?.setStaticLanviTecIconVisibility(mPackageSelectorManager.needShowStaticLanviTecIcon)
    }

    // The first argument is the inverse of the second, so the main collection gives (false, true)
    // and any other collection gives (true, false).
    private fun updateTopBar() {
        if (isViewAttached) {
            view?.initTopBar(!isMainCollection, isMainCollection)
            updateTopBarNotifications()
        }
    }

    // A null tutorial type means no packages tutorial is running. For example, main collection
    // plus popups enabled plus a non-null tutorial type still returns false.
    private fun isPopupsShowAllowed(): Boolean {
        return isMainCollection &&
            mIsShowPopupsEnabled &&
            mPackageSelectorManager.packagesTutorialType == null
    }

    // Subscribes only while notifications are inactive; when the activation check signals, the
    // top-bar notifications are refreshed on the main thread.
    private fun checkNotificationActivation() {
        if (!gameNotificationManager.isActive) {
            mCompositeDisposable.add(
                gameNotificationManager.checkActivation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onNotificationActivated() }
            )
        }
    }

    private fun onNotificationActivated() {
        updateTopBarNotifications()
    }

    // The notification permission is requested from the second app start onward, so a counter of 1
    // skips it. The popup check runs either way, whether or not permission was requested.
    private fun checkRandomboxAndPopups() {
        if (!mPermissionInteractor.isPermissionGranted()
            && mAppSettings.appStartCounter >= 2
        ) {
            requestNotificationPermission()
        }
        checkPopupsAllowed { onPopupsCheckResult(it) }
    }

    // A true result moves the random box instead of showing the queue; a false result goes through
    // showPopups, which applies isPopupsShowAllowed again.
    private fun onPopupsCheckResult(shouldMoveRandomBox: Boolean) {
        if (shouldMoveRandomBox) {
            mRouter.moveRandomBox()
        } else {
            showPopups()
        }
    }

    // Checks activation only while the random box is inactive, then refreshes its button on the
    // main thread.
    private fun checkRandomboxActivation() {
        if (!mRandomboxScheduler.isRandomboxActive()) {
            mCompositeDisposable.add(
                mRandomboxScheduler.checkActivation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { checkRandomboxButtonConditions() }
            )
        }
    }

    private fun subscribeStaticLanviTecIcon() {
        mCompositeDisposable.add(
            gameNotificationManager
                .staticLanviTecIconAvailable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The manager is written before the refresh because updateStaticLanviTecIcon
                    // reads the value back from it.
                    mPackageSelectorManager.needShowStaticLanviTecIcon = it
                    updateStaticLanviTecIcon()
                }
        )
    }

    // Defers to the attached view; it returns false when no view is attached.
    override fun canHandleBack(): Boolean {
        if (isViewAttached) {
            view?.let { return it.canHandleBack() }
        }
        return false
    }

    override fun checkLogin() {
    }

    // Passes the current tutorial type, which may be null when no tutorial is running.
    override fun checkNewDailyPacks() {
        mNavigationTabsPresenter.checkNewDailyPacks(mPackageSelectorManager.packagesTutorialType)
    }

    override fun checkRandomboxButtonConditions() {
        mEventsIconsPresenter.checkRandomboxButtonConditions()
    }

    override fun checkRandomboxTimer() {
        mEventsIconsPresenter.checkRandomboxTimer()
    }

    // Child presenters detach first, then the base view, then all Rx subscriptions are disposed.
    // The popup flag is reset to true so the next session starts with popups enabled, whatever
    // setIsPopupsEnabled last set.
    override fun detachView() {
        mEventsIconsPresenter.detachView()
        mNavigationTabsPresenter.detachView()
        super.detachView()
        mCompositeDisposable.dispose()
        mIsShowPopupsEnabled = true
    }

    // Builds the state from the events-icons presenter's current icon state.
    override fun getPackageSelectorState(): PackageSelectorState {
        return PackageSelectorState(mEventsIconsPresenter.eventsIconsState)
    }

    override fun getPopupQueueState(): DialogQueueState {
        return mRouter.popupQueueState
    }

    // The disposable container must exist first because every subscription below is added to it.
    override fun init(firstLoad: Boolean) {
        mCompositeDisposable = CompositeDisposable()

        mDailyInteractor.autoDownloadCurrentMonthProduct()
        // Each auto-download emission is mapped on the io scheduler through the show-time check,
        // and the popup is shown on the main thread only when that check returns true.
        mCompositeDisposable.add(mDailyInteractor.autoDownloadMonthProductSubject
            .observeOn(Schedulers.io())
            .flatMapSingle { mDailyInteractor.isTimeShowAutoDownloadedProductInfo() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { show -> if (show) showAutoDownloadPopup() })

        // firstLoad is used only by the events-icons presenter.
        mEventsIconsPresenter.init(firstLoad)

        checkNotificationActivation()
        checkRandomboxActivation()

        mOffersManager.checkIsMoneyboxLive()

        subscribeSubscriptionChanges()

        cancelAccountDeletion()

        mCompositeDisposable.add(
            mLevelClickEventProvider
                .subject
                .subscribe { onLevelClick() }
        )
        mCompositeDisposable.add(
            mReferralClickEventProvider
                .subject
                .subscribe { onReferralClickEvent() }
        )

        subscribeSecondaryViewUpdates()
        subscribeTutorialFinished()
        subscribeCollectionTypeChanges()

        subscribeStaticLanviTecIcon()

        // When the activation check signals, the random-box button is refreshed and then the
        // random-box and popup check runs.
        mCompositeDisposable.add(userPhotoManager
            .checkActivation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkRandomboxButtonConditions()
                checkRandomboxAndPopups()
            })

        // The gift message is handled synchronously here, while the other handlers return at once
        // after launching their collectors.
        handleMelriTec()
        handleGiftMessage()
        handleWeldeDex()
        handleSollaVex()
        handleBeldaVex()
    }

    override fun moveBraneDor() {
        mEventsIconsPresenter.moveBraneDor()
    }

    override fun moveEventPopup() {
        mEventsIconsPresenter.moveEventPopup()
    }

    override fun navigationTabsPresenter(): MainMenuPresenter {
        return mNavigationTabsPresenter
    }

    override fun onCharityEventClick() {
        mEventsIconsPresenter.onCharityEventClick()
    }

    override fun onChristmasAdventClick() {
        mEventsIconsPresenter.onChristmasAdventClick()
    }

    override fun onCollectEventEnd() {
        mEventsIconsPresenter.onCollectEventEnd()
    }

    // Goes straight to the router with the in-progress state instead of through the events-icons
    // presenter.
    override fun onCollectEventIntentAction() {
        mRouter.moveEventPopup(CollectEventState.InProgress)
    }

    override fun onCollectEventOpenBoost() {
        mEventsIconsPresenter.onCollectEventOpenBoost()
    }

    override fun onCollectEventStarted() {
        mRouter.showCollectEventProgressPopup()
    }

    override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult) {
        mPermissionInteractor.onConfirmPopupResult(requestCode, type)
    }

    override fun onBraneDorNewClicked(offerSystemState: OfferType) {
        mEventsIconsPresenter.onBraneDorNewClicked(offerSystemState)
    }

    override fun onSollaVexActiveClick() {
        mEventsIconsPresenter.onSollaVexActiveClick()
    }

    override fun onSollaVexSkipClick() {
        mEventsIconsPresenter.onSollaVexSkipClick()
    }

    override fun onEventsIconsChanged(iconsCount: Int) {
        mEventsIconsPresenter.onEventsIconsChanged(iconsCount)
    }

    // Pushes the state into the manager's subject, so every subscriber to that subject receives
    // it.
    override fun onEventsIconsHolderStateChanged(state: IconsHolderState) {
        mPackageSelectorManager.onEventsIconsHolderStateChanged.onNext(state)
    }

    // Publishes the gift through the manager's subject instead of handling it here.
    override fun onGetGift(giftData: GiftData) {
        mPackageSelectorManager.onGetGiftSubject.onNext(giftData)
    }

    override fun onMoneyboxOfferClick() {
        mEventsIconsPresenter.onMoneyboxOfferClick()
    }

    override fun onTalreTixPacksOfferPurchased(data: TalreTixOfferData) {
        mRouter.showTalreTixSubscriptionOffer(data)
    }

    override fun onRandomBoxClick() {
        mEventsIconsPresenter.onRandomBoxClick()
    }

    override fun onRecipeEventActiveClick() {
        mEventsIconsPresenter.onRecipeEventActiveClick()
    }

    override fun onRecipeEventEnd(recipeEvent: RecipeEvent) {
        mEventsIconsPresenter.onRecipeEventEnd(recipeEvent)
    }

    override fun onRecipeEventIntentAction() {
        mEventsIconsPresenter.onRecipeEventIntentAction()
    }

    override fun onRecipeEventSkipClick() {
        mEventsIconsPresenter.onRecipeEventSkipClick()
    }

    override fun onRecipeEventStart(recipeEvent: RecipeEvent) {
        mEventsIconsPresenter.onRecipeEventStart(recipeEvent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        mPermissionInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Refreshes the random-box button and the static icon each time the screen resumes.
    override fun onResume() {
        checkRandomboxButtonConditions()
        updateStaticLanviTecIcon()
    }

    override fun onBeldaVexClick() {
        mEventsIconsPresenter.onBeldaVexClick()
    }

    // Rechecks the random-box timer and the offer icon on each start.
    override fun onStart() {
        checkRandomboxTimer()
        mEventsIconsPresenter.checkBraneDor()
    }

    override fun onTournamentActiveClick() {
        mEventsIconsPresenter.onTournamentActiveClick()
    }

    override fun onTournamentCoolDownClick() {
        mEventsIconsPresenter.onTournamentCoolDownClick()
    }

    override fun onTournamentIntentAction() {
        mEventsIconsPresenter.onTournamentIntentAction()
    }

    override fun onTournamentResultClick() {
        mEventsIconsPresenter.onTournamentResultClick()
    }

    override fun onTournamentSkippedClick() {
        mEventsIconsPresenter.onTournamentSkippedClick()
    }

    override fun onTournamentStartClick() {
        mEventsIconsPresenter.onTournamentStartClick()
    }

    override fun onUpdateTopBar() {
        updateTopBar()
    }

    // Changes the flag read by isPopupsShowAllowed and checkPopupsAllowed; detachView sets it back
    // to true.
    override fun setIsPopupsEnabled(value: Boolean) {
        mIsShowPopupsEnabled = value
    }

    override fun showBlackFridaySubscriptionOffer(data: BlackFridayOfferData) {
        mRouter.showBlackFridaySubscriptionOffer(data)
    }

    // Every path that opens the popup queue ends here, so the gate is always applied before the
    // router is called.
    override fun showPopups() {
        if (isPopupsShowAllowed()) {
            mRouter.showPopup()
        }
    }

    // The base attach runs first so the view is available to the steps that follow. The provider
    // reads the tutorial type on each call, so the events-icons presenter always sees the
    // manager's current value.
    override fun attachView(packageSelectorView: MainMenuView) {
        super.attachView(packageSelectorView)
        mEventsIconsPresenter.attachView(packageSelectorView)
        mEventsIconsPresenter.setEventsIconsPresenterDataProvider(object : TutorialTypeProvider {
            override fun tutorialType() = mPackageSelectorManager.packagesTutorialType
        })
        updateStaticLanviTecIcon()
        applyShowcaseBackground()
    }

    companion object
}
