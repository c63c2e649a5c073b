/*
 * A debug menu presenter that turns taps on a DebugMenuView into calls on billing, routing, ads,
 * settings, package, reward and mission collaborators. Most actions delegate in one line. The
 * longer flows run off the caller: solving a package runs in presenterScope (load, mark every
 * puzzle complete, add rewards, then update the view), while the package list and free-item claims
 * run on the RxJava io scheduler and report on the Android main thread. onAttachView registers
 * with EventBus and pushes the current SettingsManager state to the view, and onDetachView
 * unregisters. The only mutable field, eventPopupState, is written by setEventPopupState and read
 * by showCurrentEventPopup.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import moneybox2.MoneyboxProgressState
import app.localization.PackageType

class QaPresenterImpl(
    coroutineScope: CoroutineScope, 
    private val mBillingSystem: BillingSystem2, 
    private val mRouter: FragmentRouterContract, 
    private val mBraneDorManager: OfferRepository, 
    private val mSocialHelper: SocialNetwork, 
    private val mCollectEventManager: GameBoostController, 
    private val mPackagesRepository: com.jaldavo.sdk.internal.PuzzleRepository3, 
    private val mOffersManager: com.jaldavo.sdk.internal.PurchaseState, 
    private val mLanviTec: com.jaldavo.sdk.internal.LanviTec, 
    private val mGoldPackStorage: com.jaldavo.sdk.internal.GoldPackStore, 
    private val mAdsMediation: com.jaldavo.sdk.internal.AdsMediation, 
    private val notificationProvider: com.jaldavo.sdk.internal.ForegroundNotifier, 
    private val permissionGrantInteractor: PermissionChecker2, 
    private val mCompletedPacksManager: com.jaldavo.sdk.internal.SessionController, 
    private val mLogsManager: com.jaldavo.sdk.internal.AttachmentUploader2, 
    private val mFileLogger: com.jaldavo.sdk.internal.FileLogger, 
    private val mDownloadManager: com.jaldavo.sdk.internal.PurchaseManager, 
    private val mDataController: com.jaldavo.sdk.internal.ShopRepository, 
    private val mVibrationController: com.jaldavo.sdk.internal.VibrationController, 
    private val mMissionsManager: MissionManager, 
    private val subscriptionOfferManager: com.jaldavo.sdk.internal.SnapshotStore, 
    private val conversionNewStartConditionInteractor: Logger10, 
    private val rewardsManager: com.jaldavo.sdk.internal.RewardsManager, 
    private val ticketsRewardInteractor: com.jaldavo.sdk.internal.ExperienceRepository2, 
    private val brineTixCalculator: com.jaldavo.sdk.internal.BrineTixCalculator, 
    private val addBrineTix: com.jaldavo.sdk.internal.BrineTixAdder, 
    private val beldaVexManager: BeldaVexManager
) : com.jaldavo.sdk.internal.BasePresenter2<com.jaldavo.sdk.internal.DebugMenuView>(coroutineScope), com.jaldavo.sdk.internal.DebugMenuContract {
    // Starts at Begin and keeps the last value given to setEventPopupState, so
    // showCurrentEventPopup shows Begin until a state has been chosen.
    private var eventPopupState: com.jaldavo.sdk.internal.PopupState = com.jaldavo.sdk.internal.PopupState.Begin
    private companion object {
        /**
         * Value saved as the coins override in SettingsManager whenever the override is switched
         * off, in place of whatever number was typed.
         */
        const val COINS_OVERRIDE_DISABLED = -1
    }
    override fun vibrate(duration: Long, amplitude: Int) = mVibrationController.vibrate(duration, amplitude)
    override fun clearAds() = mAdsMediation.clear()
    override fun clearLanviTec() = mLanviTec.release()
    // Clears billing data and premium storage first, then runs resetPurchases, so the
    // full_application purchase, the gold pack and the terms flag are reset as well.
    override fun resetAll() {
        mBillingSystem.clearAll()
        PremiumAccountStorage.getInstance().clear()
        resetPurchases()
    }
    // Dismisses the current offer and disconnects billing before starting a new offers session and
    // resetting its timers.
    override fun resetProgress() {
        mBraneDorManager.dismissOffer()
        mBillingSystem.disconnect()
        mOffersManager.startSession()
        mOffersManager.resetTimers()
    }
    override fun resetPurchases() {
        mBillingSystem.resetPurchase("full_application")
        mGoldPackStorage.save(null, null)
        mOffersManager.setTermsAccepted(false)
    }
    override fun openDebugMenu() {
        mRouter.openDebugMenu()
    }
    // Sends two fixed rewards to the router: 1500 coins at index 0, and a multiplier reward at
    // index 1 whose TalmeTro gets 3 and 10 * 60 * 1000 = 600,000 (ten minutes in milliseconds).
    override fun grantDebugRewards() = mRouter.grantDebugRewards(listOf(TypedValue2(0, RewardType10.COINS, RewardValue(1500)), MultiplierReward(1, TalmeTro(3, 10 * 60 * 1000L))))
    // The rewarded video is shown only if mediation reports one available; otherwise the attached
    // view shows "not ready" and nothing else happens.
    override fun showRewardedVideo() {
        if (mAdsMediation.isAdAvailable(AnalyticsAdType.REWARDED_VIDEO)) mAdsMediation.showRewardedVideo(null, null)
        else view?.showMessage("not ready")
    }
    override fun grantTimedPremium() {
        // The offer expires three hours from now, for example now + 10,800,000 ms.
        val expirationTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3)
        mRouter.showOffer(SubscriptionTrialOffer(expirationTime))
    }
    // The lint warning is suppressed because the permission is checked at run time through
    // permissionGrantInteractor before the notifier is touched.
    @SuppressLint("MissingPermission")
    override fun requestNotificationPermission() {
        if (permissionGrantInteractor.hasPermission(AppPermission.POST_NOTIFICATIONS)) notificationProvider.cancel()
        else view?.showMessage(
                "permission POST_NOTIFICATIONS not granted")
    }
    override fun grantTimedReward(type: EventType) {
        // Uses the same three-hour window as grantTimedPremium, but subscriptionOfferManager
        // builds the offer for the given event type.
        val expirationTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3)
        mRouter.showOffer(subscriptionOfferManager.createEvent(expirationTime, type))
    }
    override fun resetSession() = mRouter.resetSession()
    override fun rateApp() = mRouter.rateApp()
    override fun showInterstitialAd() {
        if (mAdsMediation.isAdAvailable(AnalyticsAdType.INTERSTITIAL)) mAdsMediation.showAd(null)
        else view?.showMessage("not ready")
    }
    override fun startGame() = mSocialHelper.reset()
    override fun submitRating(rating: Int) = mRouter.submitRating(rating)
    override fun onSendLogsFileClicked() {
        // Runs in presenterScope; when logFile returns null the let block is skipped and nothing
        // is uploaded.
        presenterScope().launch { mFileLogger.logFile()?.let { mLogsManager.upload(it) } }
    }
    override fun enableDebugAndNavigate() {
        // Logging is switched on in settings before the router navigates.
        SettingsManager.getInstance().setLoggingEnabled(true)
        mRouter.enableDebugAndNavigate()
    }
    override fun sendReturningUserEvent() {
        val productName = "00003500"
        val receivingDate = Date()
        // Builds a PersonalReward with id 0, source "returning_user", the current date, type
        // PRODUCT and the fixed product name above.
        mRouter.sendReturningUserEvent(PersonalReward(0, "returning_user", receivingDate, RewardType.PRODUCT, productName, "0"))
    }
    override fun buyTestInApp() = mBillingSystem.purchase("inapptest")
    override fun buyTestZeroInApp() = mBillingSystem.purchase("inapptestzero")
    override fun buyFullApplication() = mBillingSystem.purchase("full_application")
    override fun buyNormalPremium() = mBillingSystem.purchase(PremiumPlan.getInstance().normalPremiumAccountInApp)
    override fun openDebugOffers() = mRouter.openDebugOffers()
    override fun openDebugScreen() = mRouter.openDebugScreen()
    // Throws on the calling thread; nothing here catches it, so it propagates out of the menu
    // action.
    override fun triggerTestCrash() { throw RuntimeException("Test crash") }
    override fun resetGamePoints() {
        // Sets the difficulty to DEFAULT / BEGINNER without rotation, with factor 1f, then
        // rebuilds the debug text from the new state.
        mCollectEventManager.setDifficulty(Difficulty2(PatternType.DEFAULT, DifficultyLevel.BEGINNER, false), 1f)
        updateDebugInfo()
    }
    override fun refreshDebugInfo() {
        // Does nothing unless the collect event manager is running or paused, the same two states
        // updateDebugInfo reports on.
        if (mCollectEventManager.isRunning || mCollectEventManager.isPaused) {
            mRouter.refreshDebugInfo()
            updateDebugInfo()
        }
    }
    override fun setCoinsOverride(isEnabled: Boolean, coinsValue: String) {
        try {
            // The text is parsed before anything else, so input that is not a number leaves every
            // setting untouched whatever isEnabled is. Examples: ("250", true) calls
            // setLaunchCount(250) and stores (true, 250); ("250", false) disconnects billing and
            // stores (false, -1); ("abc", either) only prints a stack trace.
            var coins = coinsValue.toInt()
            if (isEnabled) {
                mOffersManager.setLaunchCount(coins)
            } else {
                mOffersManager.disconnectBilling()
                coins = COINS_OVERRIDE_DISABLED
            }
            SettingsManager.getInstance().setCoinsOverride(isEnabled, coins)
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
        }
    }
    override fun setCoinsMultiplier(isMultiplierEnabled: Boolean, coinsMultiplier: String) =
            try {
                val coins = coinsMultiplier.toInt()
                SettingsManager.getInstance().setCoinsMultiplier(isMultiplierEnabled, coins)
            } catch (exception: NumberFormatException) {
                exception.printStackTrace()
            }
    override fun setEventPopupState(eventPopupState: com.jaldavo.sdk.internal.PopupState) { this.eventPopupState = eventPopupState }
    override fun onClickBtnSolvePackage(
        packageId: String, 
        difficultyKey: String, 
        rotation: Boolean
    ) {
        // An empty id returns before the loading indicator is switched on, so no loading state is
        // left behind.
        if (packageId.isEmpty()) return
        view?.setLoading(true)
        presenterScope().launch {
            // Completion runs before rewards, and the loading flag is cleared only after both
            // finish. parseDifficulty throws IllegalArgumentException for keys outside its table.
            val packs = mPackagesRepository.loadPackage(packageId)
            val difficulty = Difficulty2(PatternType.DEFAULT, parseDifficulty(difficultyKey), rotation)
            completePackage(packs!!, difficulty)
            getPackageRewards(packs, difficulty)
            view?.setLoading(false)
            view?.onPackageSolved()
        }
    }
    // Stamps each puzzle's progress store with last-played and completed times for this
    // difficulty, calls refreshOffers once per puzzle, then writes all stores to the repository in
    // one updateCompleteness call before awaiting mCompletedPacksManager. Each timestamp comes
    // from a separate currentTimeMillis call, so the two times can differ slightly.
    private suspend fun completePackage(
        packs: com.jaldavo.sdk.internal.PackageInfo2, 
        difficulty: Difficulty2
    ) {
        val result = mutableListOf<com.jaldavo.sdk.internal.PuzzleProgressStore>()
        packs.puzzles.forEach { puzzles ->
            val progress = puzzles.progressStore
            progress.setTimeLastPlayed(difficulty, System.currentTimeMillis())
            progress.setCompleted(difficulty, true, System.currentTimeMillis())
            result.add(progress!!)
            mOffersManager.refreshOffers()
        }
        mPackagesRepository.updateCompleteness(result)
        mCompletedPacksManager.awaitFinish()
    }
    // Maps the menu's string keys to levels, for example "70" gives ADVANCED and "1200" gives
    // DIFF_41x29; keys are matched exactly, so "070" or "" throw.
    private fun parseDifficulty(difficultyKey: String): DifficultyLevel =
        when (difficultyKey) {
            "12" -> DifficultyLevel.KIDS
            "35" -> DifficultyLevel.BEGINNER
            "70" -> DifficultyLevel.ADVANCED
            "140" -> DifficultyLevel.PROFESSIONAL
            "280" -> DifficultyLevel.MASTER
            "630" -> DifficultyLevel.GRANDMASTER
            "1200" -> DifficultyLevel.DIFF_41x29
            else -> throw IllegalArgumentException("Unknown difficulty key: $difficultyKey")
        }
    // When the moneybox is in any state other than INACTIVE, builds a new MoneyboxSettingsData
    // that takes the coins threshold from the current purchase info and the enabled and multiplier
    // flags from the device settings. Otherwise it returns the device settings object as it is.
    private fun buildQaConfig(): MoneyboxSettingsData {
        val baseConfig = SettingsManager.getInstance().deviceInfo
        val moneyboxData = mOffersManager.purchaseInfo
        return if (moneyboxData.getProgressState() != MoneyboxProgressState.INACTIVE)
            MoneyboxSettingsData(
                isMoneyBoxEnabled = baseConfig.isOfferEnabled,
                moneyboxCoinsThreshold = moneyboxData.getCoins(),
                isCoinsMultiplierEnabled = baseConfig.isQAMultiplierEnabled,
                coinsMultiplier = baseConfig.coinsMultiplier)
        else
            baseConfig!!
    }
    // For each puzzle, passes the coins amount and the experience count for this difficulty
    // through calculateReward, with zero personal reward and gift. The inputs are the same for
    // every puzzle; only the puzzle given to addReward changes, so a five-puzzle pack makes five
    // addReward calls.
    private suspend fun getPackageRewards(
        packs: com.jaldavo.sdk.internal.PackageInfo2, 
        difficulty: Difficulty2
    ) {
        packs.puzzles.forEach { puzzles ->
            val coinsReward = rewardsManager.getRewardCoins(difficulty)
            val ticketsReward = ticketsRewardInteractor.getDifficultyCount(difficulty)
            val gameRewards = GameRewards(
                coins = brineTixCalculator.calculateReward(coinsReward),
                experience = brineTixCalculator.calculateReward(ticketsReward),
                personalReward = RewardValue(0),
                gift = RewardValue(0))
            addBrineTix.addReward(gameRewards, puzzles, difficulty)
        }
    }
    override fun onAttachView(view: DebugMenuView) {
        // super runs first because it attaches the view that the this.view!! call below reads.
        super.onAttachView(view)
        EventBus.instance().register(this)
        val settings = SettingsManager.getInstance()
        // Pushes every settings flag to the view in a fixed positional order, with buildQaConfig
        // supplying the moneybox block; the order must match setDebugState's parameters.
        this.view!!.setDebugState(
            settings.isMoneyboxEnabled, settings.isGameOverMenuType, 
            settings.isGameMoneyboxEnabled,
            settings.isMoneyboxRelativeSum, settings.isForcedAdEnabled,
            settings.isProductAccessRequired, settings.isGameConversionEnabled, settings.isForcedAdByQuantity,
            settings.isForcedRewardedAdEnabled, settings.isForcedRewardedAdByQuantity,
            settings.isForcedRewardedAdByCoins, settings.isHintForces, settings.isGoldPackQaEnabled,
            settings.isPrivacyPolicyAccepted, settings.isForceAllHints, settings.isStopUnfinishedWorks,
            settings.savedPair, settings.isEndDateForPackages, buildQaConfig(),
            settings.isNeedLogin, settings.isConfirmationActive, settings.isIsOpenSoundEnabled,
            settings.isProductByTimeForcesOffer, settings.isProductByTimeForcesByBuy,
            settings.isComplaintManageEnabled, settings.isOwnAdEnabled, settings.isOwnAdRecommendedToLoad)
        // Runs after the state push; the package list arrives later on the main thread, while the
        // debug text is set right away.
        loadPackageList()
        updateDebugInfo()
    }
    override fun onDetachView() {
        super.onDetachView()
        // Mirrors the register call in onAttachView, so each attach/detach pair leaves the
        // EventBus registration balanced.
        EventBus.instance().unregister(this)
    }
    private fun loadPackageList() {
        // Builds one list of repository package ids followed by EXTERNAL puzzle ids on the io
        // thread, then hands it to the view on the main thread. view?. drops the result if the
        // view is gone by then.
        Single.create<List<Any?>> { emitter ->
            val packages = mPackagesRepository.packageIds.toMutableList<Any?>()
            packages.addAll(mPackagesRepository.getPuzzleIds(PackageType.EXTERNAL))
            emitter.onSuccess(packages)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { packages -> view?.setPackages(packages) }
    }
    override fun buyInApp(inappId: String) =
        mBillingSystem.purchase(inappId)
    // These handlers forward to the view only when it is attached; onPurchasesRestored takes no
    // action.
    @MethodMarker3 fun onBuyPackSucceed(event: BuyPackSucceedEvent?) { view?.onPackBought() }
    @MethodMarker3 fun onPurchaseError(event: PurchaseErrorEvent) { view?.showError(event.error()) }
    @MethodMarker3 fun onPurchasesRestored(event: PurchasesRestoredEvent?) { }
    // Both callbacks check hasView first, so a result that arrives after detach is ignored.
    override fun loadPurchases() =
        mBillingSystem.getPurchases(object : BillingSystem2.PurchasesCallback {
            override fun onSuccess(items: Collection<String>) {
                if (hasView()) view?.showPurchases(items)
            }
            override fun onError(e: Throwable) {
                if (hasView()) view?.showError(e)
            }
        })
    // This and the setters that follow each write a single value straight to SettingsManager with
    // no checks and no refresh of the view.
    override fun setDebugFlagA(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagA(isEnabled)
    }
    override fun setDebugFlagB(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagB(value)
    }
    override fun setDebugFlagC(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagC(value)
    }
    override fun setDebugFlagD(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagD(value)
    }
    override fun setDebugFlagE(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagE(isEnabled)
    }
    override fun setDebugFlagF(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagF(isEnabled)
    }
    override fun setDebugFlagG(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagG(isEnabled)
    }
    override fun setDebugFlagH(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagH(value)
    }
    override fun setDebugFlagI(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagI(isEnabled)
    }
    override fun setDebugFlagJ(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagJ(value)
    }
    override fun setDebugFlagK(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagK(value)
    }
    override fun setDebugFlagL(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagL(value)
    }
    override fun setDebugFlagM(isOn: Boolean) {
        SettingsManager.getInstance().setDebugFlagM(isOn)
    }
    override fun setDebugFlagN(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagN(value)
    }
    override fun setDebugFlagO(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagO(value)
    }
    override fun setDebugFlagP(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagP(isEnabled)
    }
    override fun setDebugFlagQ(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagQ(value)
    }
    override fun setDebugFlagR(needIgnore: Boolean) {
        SettingsManager.getInstance().setDebugFlagR(needIgnore)
    }
    override fun setDebugFlagS(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagS(isEnabled)
    }
    override fun setDebugFlagT(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagT(value)
    }
    override fun setDebugFlagU(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagU(isEnabled)
    }
    override fun setDebugFlagV(isEnabled: Boolean) {
        SettingsManager.getInstance().setDebugFlagV(isEnabled)
    }
    override fun setDebugFlagW(value: Boolean) {
        SettingsManager.getInstance().setDebugFlagW(value)
    }
    override fun setGameMenuType(gameMenuType: GameMenuType) {
        SettingsManager.getInstance().setGameMenuType(gameMenuType)
    }
    override fun setShortDebugFlag(isShort: Boolean) {
        SettingsManager.getInstance().setShortDebugFlag(isShort)
    }
    // Same pattern as the coins multiplier, but the value is parsed as a Long; unparseable text
    // leaves the timer setting unchanged.
    override fun setOfferTimerOverride(isEnabled: Boolean, debugOfferTimerValue: String) = try {
        val offerTimer = debugOfferTimerValue.toLong()
        SettingsManager.getInstance().setOfferTimerOverride(isEnabled, offerTimer)
    } catch (exception: NumberFormatException) {
        exception.printStackTrace()
    }
    override fun onAddSeasonPointsClick() {
        // Adds a fixed 1000 season points with source PUZZLE, inside presenterScope because the
        // call suspends.
        presenterScope().launch { beldaVexManager.addSeasonPoints(1000, SourceType.PUZZLE) }
    }
    override fun setPackDiscount(packId: String) {
        // Logs a "packdiscount" event carrying the pack id and a null second field.
        mBillingSystem.logEvent("packdiscount", DiscountProduct(packId, null))
    }
    override fun claimFreeItemsAsync(count: Int) {
        // Runs claimFreeItems on the io scheduler; subscribe gets no handlers, so completion and
        // errors are not passed back to the view.
        Completable.create { emitter -> claimFreeItems(count, emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
    private fun claimFreeItems(freeItemsOfferCount: Int, emitter: CompletableEmitter) {
        val freeItems = mDataController.allProducts
        // Caps the requested count at the number of products: 10 requested with 4 products gives
        // 4, 2 gives 2, and zero or a negative value runs no iterations.
        val count = freeItemsOfferCount.toDouble().coerceAtMost(freeItems.size.toDouble()).toInt()
        for (i in 0 until count) {
            // Takes products from the start of the list, wraps each code in a FREE-access request
            // and has the download manager buy it through the billing system.
            val download = DownloadRequestFactory.create(freeItems[i].code, Offers.AccessType.FREE)
            mDownloadManager.purchase(mBillingSystem, download)
        }
        emitter.onComplete()
    }
    override fun resetBraneDorNew() {
        presenterScope().launch { conversionNewStartConditionInteractor.reset() }
    }
    override fun addPointsToMissions(keys: Int) {
        // Loads the missions, takes the first one owned by SUPER, adds the keys to its progress
        // and saves it back through addMission. If no SUPER mission exists, first throws and the
        // error callback prints the stack trace.
        mMissionsManager.observeMissions(true)
            .doOnSuccess { missions ->
                missions.first { it.getOwner() == MissionOwner.SUPER }
                    .apply {
                        addProgress(keys)
                        mMissionsManager.addMission(this)
                    }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }
    override fun startCollectEvent() {
        mRouter.startGame()
    }
    override fun showCurrentEventPopup() {
        mRouter.showEventPopup(eventPopupState)
    }
    // Builds the debug text shown by the view. With 40 points, a boost maximum of 100, count 2, a
    // running event and rewards worth 10 and 20, it reads "points:40/100\nboost: 2\n(10, 20)\n". A
    // paused event adds "FINISHED" with no newline instead, and in any other state only the first
    // two lines appear.
    private fun updateDebugInfo() {
        val points = mCollectEventManager.points
        val boost = mCollectEventManager.createBoost(points)
        val builder = StringBuilder()
        builder.append("points:").append(points).append("/").append(boost.getMaxPoints()).append("\n")
        builder.append("boost: ").append(mCollectEventManager.count).append("\n")
        if (mCollectEventManager.isRunning) {
            val rewards = mCollectEventManager.rewards
            builder.append("(")
            for (i in rewards!!.indices) {
                if (i != 0) builder.append(", ")
                builder.append(rewards[i].getPoints())
            }
            builder.append(")").append("\n")
        }
        else
            if (mCollectEventManager.isPaused)
                builder.append("FINISHED")
        view?.setDebugInfo(builder.toString())
    }
}
