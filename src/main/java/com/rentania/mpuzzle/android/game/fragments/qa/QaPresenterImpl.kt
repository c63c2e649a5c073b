/*
 * Serves a testing screen: each user action either writes one flag or value into the DebugSettings
 * singleton, starts a purchase or consume call on BillingSystem, opens a dialog through the
 * QaDialogsView router, or runs a background job that changes game data (solving a package,
 * downloading free packs, adding mission keys or season points). Long work runs on the presenter's
 * coroutine scope or on RxJava io threads, and results return to the view through null-safe calls,
 * so a detached view is simply skipped. attachView must run first: it registers the presenter for
 * @Subscribe purchase events, seeds the view with every current DebugSettings value, loads package
 * ids and shows collect-event progress. detachView undoes the event registration. The only mutable
 * field is the chosen collect-event popup state.
 */
package com.rentania.mpuzzle.android.game.fragments.qa

import android.annotation.SuppressLint
import app.analytics.ContentSource
import app.localization.PackageInfo2
import app.localization.PackageType
import app.model2.ExceptionHolder
import app.model2.ProductIdsHolder
import app.model2.ProductIdsValue
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import app.rewards.BraneVexData
import app.rewards.RewardType
import app.scene.ScaleMode
import app.vibration.VibrationControl
import com.squareup.otto.Subscribe
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.BrineTix
import com.rentania.mpuzzle.android.BrineTixCalculator
import com.rentania.mpuzzle.android.PremiumAccountProvider
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseInfo
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.interactor.PermissionType
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PackageNotifier
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.missions.MissionType
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.talmetro.TalmeTro
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import com.evrito.feature.beldavex.domain.BeldaVexManager
import debug.qa.DebugSettings
import app.core.MainThreadPoster
import app.receipt.GoldPackStorage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logs.LogsManager
import moneybox.MoneyboxSettingsData
import moneybox2.MoneyboxProgressState
import reward.MultiplierReward
import reward.RewardKind
import reward.TypedValueReward
import rewards.RewardCalculator
import subscription.offers.Flavor
import subscription.offers.SubscriptionTrialOffer
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The coroutineScope parameter is handed to BasePresenter, and the `coroutineScope` used by the
 * launch calls below is the one it exposes; every other collaborator is held for the presenter's
 * whole life.
 */
class QaPresenterImpl(
    coroutineScope: CoroutineScope,
    private val mBillingSystem: BillingSystem,
    private val mRouter: QaDialogsView,
    private val mBraneDorManager: BraneDorManager,
    private val mSocialHelper: SocialNetwork,
    private val mCollectEventManager: CollectEventManager,
    private val mPackagesRepository: SocialPuzzleStore,
    private val mOffersManager: OffersManager,
    private val mLanviTec: LanviTec,
    private val mGoldPackStorage: GoldPackStorage,
    private val mAdsMediation: AdProvider,
    private val notificationProvider: PackageNotifier,
    private val permissionGrantInteractor: PermissionChecker,
    private val mCompletedPacksManager: CompletedPacksManager,
    private val mLogsManager: LogsManager,
    private val mFileLogger: FileLogger,
    private val mDownloadManager: PackDownloadManager3,
    private val mDataController: ShopRepository,
    private val mVibrationController: VibrationControl,
    private val mMissionsManager: MissionManager,
    private val subscriptionOfferManager: SubscriptionOfferManager,
    private val conversionNewStartConditionInteractor: ConversionNewOffersRepository,
    private val rewardsManager: RewardCalculator,
    private val ticketsRewardInteractor: TicketsRewardInteractor,
    private val brineTixCalculator: BrineTixCalculator,
    private val addBrineTix: AddBrineTix,
    private val beldaVexManager: BeldaVexManager,
) : BasePresenter<QaView>(coroutineScope), QaDebugMenuView {

    /**
     * Popup state picked through setCollectEventPopupState and read only by
     * showCollectEventDialog; it starts at Begin and lives only in this instance, so a new
     * presenter starts from Begin again.
     */
    private var eventPopupState = CollectEventState.Begin

    @Subscribe
    fun onPurchasesRestored(event: ProductIdsHolder?) {
    }

    @Subscribe
    fun onBuyPackSucceed(event: ProductIdsValue?) {
        // The view can be null at delivery time, so the safe call skips the message instead of
        // throwing.
        view?.showPurchaseSuccess()
    }

    @Subscribe
    fun onPurchaseError(event: ExceptionHolder) {
        // Passes the event's exception to the view to display.
        view?.showPurchaseError(event.exception)
    }

    override fun buyInapp(inappId: String) {
        // The id is passed as typed, with no check; no result is handled in this method.
        mBillingSystem.purchaseItem(inappId)
    }

    override fun buyZero() {
        // Fixed product id; nothing is returned or handled here.
        mBillingSystem.purchaseItem("inapptestzero")
    }

    override fun buyCheap() {
        mBillingSystem.purchaseItem("inapptest")
    }

    override fun buyPremium() {
        // The premium product id is read from the PremiumAccountProvider singleton at click time
        // rather than stored.
        val normalPremiumAccountInApp = PremiumAccountProvider.get().normalPremiumAccountInApp
        mBillingSystem.purchaseItem(normalPremiumAccountInApp)
    }

    override fun buyGoldPack() {
        mBillingSystem.purchaseItem("full_application")
    }

    override fun buyPackWithDiscount(packId: String) {
        // The fixed product id identifies the purchase, and the chosen pack id travels separately
        // inside PurchaseInfo, whose second argument is left null.
        val purchaseInfo = PurchaseInfo(packId, null)
        mBillingSystem.purchaseItem("packdiscount", purchaseInfo)
    }

    override fun clickViewInApps() {
        // The listener may fire after the screen is closed, so both callbacks first check
        // isViewAttached and then still use a safe call on view.
        mBillingSystem.requestPurchasedItems(object : BillingSystem.PurchasesListener {
            override fun onSuccess(items: Collection<String>) {
                if (isViewAttached) {
                    view?.showInApps(items)
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view?.showPurchaseError(e)
                }
            }
        })
    }

    override fun clickConsumeInApps() {
        // Three steps in order: consume the in-app purchases, clear the locally stored premium
        // account, then also reset the no-ads data, so one click wipes both the store side and the
        // local copies.
        mBillingSystem.consumeInApps()
        PremiumAccountStorage.getInstance().clearPremiumAccount()
        consumeAndClearNoAdsData()
    }

    override fun consumeAndClearNoAdsData() {
        // Resets the no-ads state on both sides: the store purchase is consumed, the gold pack
        // storage is set to null values, and the offer acceptance flag is turned off.
        mBillingSystem.consumePurchaseByInApp("full_application")
        mGoldPackStorage.setData(null, null)
        mOffersManager.setVelnoNixAccepted(false)
    }

    override fun onSwitchGrid(value: Boolean) {
        // Each switch writes straight into DebugSettings; attachView reads the same values back
        // into view.init, so a new setting needs a setter here and an argument there.
        DebugSettings.getInstance().setGridEnabled(value)
    }

    override fun onSwitchRecipeEventDateChange(value: Boolean) {
        DebugSettings.getInstance().setRecipeEventDateChangeEnabled(value)
    }

    override fun onSwitchPieceId(value: Boolean) {
        DebugSettings.getInstance().setPieceIdEnabled(value)
    }

    override fun onSwitchFPS(value: Boolean) {
        DebugSettings.getInstance().setFPSEnabled(value)
    }

    override fun onSwitchPiecePosition(value: Boolean) {
        DebugSettings.getInstance().setPiecePositionEnabled(value)
    }

    override fun setGameMenuType(gameMenuType: ScaleMode) {
        DebugSettings.getInstance().setGameMenuType(gameMenuType)
    }

    override fun switchUnlimitedEnergy(isEnabled: Boolean) {
        DebugSettings.getInstance().setIsUnlimitedEnergyEnabled(isEnabled)
    }

    override fun switchSubscribe(isEnabled: Boolean) {
        DebugSettings.getInstance().setIsSubscribeEnabled(isEnabled)
    }

    override fun switchRateIt(isEnabled: Boolean) {
        DebugSettings.getInstance().setIsRateItEnabled(isEnabled)
    }

    override fun onRandomBoxMagicCardEveryTime(isEnabled: Boolean) {
        DebugSettings.getInstance().setRandomBoxMagicCardEveryTime(isEnabled)
    }

    override fun onSkipVideoAds(isEnabled: Boolean) {
        DebugSettings.getInstance().setSkipVideoAds(isEnabled)
    }

    override fun switchOffersPuzzlesCount(isEnabled: Boolean) {
        DebugSettings.getInstance().setShowOffersAfterOnePuzzle(isEnabled)
    }

    override fun switchFastMissionCompete(isEnabled: Boolean) {
        DebugSettings.getInstance().setFastMissionComplete(isEnabled)
    }

    override fun switchIgnoreStartConditionsReferral(needIgnore: Boolean) {
        DebugSettings.getInstance().setIsNeedIgnoreReferralStartConditions(needIgnore)
    }

    override fun switchSubscriptionCharityShowInterval(isOn: Boolean) {
        DebugSettings.getInstance().setIsUseMinuteIntervalSubscriptionCharity(isOn)
    }

    override fun onOffersDebugTimer(isEnabled: Boolean) {
        DebugSettings.getInstance().setIsOffersDebugTimer(isEnabled)
    }

    override fun setDebugOfferTimer(isEnabled: Boolean, debugOfferTimerValue: String) {
        try {
            // Non-numeric input such as "" or "abc" throws here, so neither the enabled flag nor
            // the value is stored and only a stack trace is printed; negative numbers like "-5" do
            // parse and are stored.
            val value = debugOfferTimerValue.toLong()
            DebugSettings.getInstance().setDebugOfferTimer(isEnabled, value)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun switchForceAdMediationTestConfig(value: Boolean) {
        DebugSettings.getInstance().setForceAdMediationTestConfigEnabled(value)
    }

    override fun switchAssembledPacksListSize(isShort: Boolean) {
        DebugSettings.getInstance().setShortAssembledPacksList(isShort)
    }

    override fun onClickShowEventProgress() {
        // Opens the progress dialog only while the event is active or already finished; in any
        // other state the click does nothing.
        if (!(mCollectEventManager.isEventActive() || mCollectEventManager.isEventFinished())) return
        mRouter.showCollectEventProgressDialog()
        showCollectEventInfo()
    }

    override fun onClickAddCollectPoints() {
        // Adds one point for a default-pattern beginner puzzle without rotation, then refreshes
        // the text shown on screen.
        mCollectEventManager.addPoints(Difficulty(PatternType.DEFAULT, DifficultyLevel.BEGINNER, false), 1f)
        showCollectEventInfo()
    }

    @SuppressLint("MissingPermission")
    override fun clickShowDecoratedPush() {
        // The permission is checked through the interactor, which lint cannot see, hence the
        // suppression; without the permission only a toast is shown.
        if (permissionGrantInteractor.isPermissionGranted(PermissionType.POST_NOTIFICATIONS)) {
            notificationProvider.showDecoratedPush()
        } else {
            view?.showToast("permission POST_NOTIFICATIONS not granted")
        }
    }

    override fun onClickBtnSolvePackage(packageId: String, difficultyKey: String, rotation: Boolean) {
        // An empty id returns before the loading indicator is shown, so the screen is left as it
        // was.
        if (packageId.isEmpty()) {
            return
        }
        view?.setLoadingVisibility(true)
        // Steps run in sequence inside one coroutine: load the package, map the difficulty key,
        // mark every puzzle solved, grant the rewards, then hide the loader and refresh the top
        // bar so new balances appear. An unknown key throws from difficultyForKey after the loader
        // is shown.
        coroutineScope.launch {
            val packageInfo = mPackagesRepository.getPackageInfoAsync(packageId)
            val difficultyLevel = difficultyForKey(difficultyKey)
            val difficulty = Difficulty(PatternType.DEFAULT, difficultyLevel, rotation)
            // A null package result throws here, before any puzzle is changed.
            completePackage(packageInfo!!, difficulty)
            getPackageRewards(packageInfo, difficulty)
            view?.setLoadingVisibility(false)
            view?.updateTopbar()
        }
    }

    override fun onSendLogsFileClicked() {
        coroutineScope.launch {
            // getTxtFile can return null, in which case nothing is sent.
            mFileLogger.getTxtFile()
                ?.let {
                    mLogsManager.sendLogsFile(it)
                }
        }
    }

    override fun onClickBtnInterstitial() {
        // Ads are shown only when the provider reports readiness, with no callback; otherwise a
        // toast explains why nothing happened.
        if (mAdsMediation.isReady(AdFormat.INTERSTITIAL)) {
            mAdsMediation.showInterstitial(null)
        } else {
            view?.showToast("not ready")
        }
    }

    override fun onClickBtnRewardVideo() {
        if (mAdsMediation.isReady(AdFormat.REWARDED_VIDEO)) {
            mAdsMediation.showRewarded(null, null)
        } else {
            view?.showToast("not ready")
        }
    }

    override fun onClickApplovinDebugger() {
        mAdsMediation.showDebugger()
    }

    override fun handleShowRateIt() {
        mRouter.showRateIt()
    }

    override fun writeFeedback(rating: Int) {
        mRouter.showFeedbackDialog(rating)
    }

    override fun handleSendFeedback() {
        mRouter.showFeedbackThanksDialog()
    }

    override fun logOut() {
        mSocialHelper.logOut()
    }

    override fun increaseProgressExtendedLanviTec() {
        mLanviTec.increaseProgressDebug()
    }

    override fun onCrashClick() {
        // The exception is thrown uncaught on the calling thread, so the app is expected to crash.
        throw RuntimeException("Test crash")
    }

    override fun showCollectionDiscountDialog() {
        mRouter.showCollectionDiscountDialog()
    }

    override fun switchObdeVikConditionsEnabling(value: Boolean) {
        DebugSettings.getInstance().setObdeVikConditionsEnabled(value)
    }

    override fun onShowObdeVikClicked() {
        // The test flag is set before the dialog is requested.
        DebugSettings.getInstance().setIsObdeVikTest(true)
        mRouter.showObdeVikDialog()
    }

    override fun onShowSyneZaBtnClicked() {
        mRouter.showSyneZa()
    }

    override fun switchBelvaDorEnabling(value: Boolean) {
        DebugSettings.getInstance().setBelvaDorEnabled(value)
    }

    override fun switchBraneDorNewEnabled(value: Boolean) {
        DebugSettings.getInstance().setBraneDorNewEnabled(value)
    }

    override fun switchNonPayedOfferEnabling(value: Boolean) {
        DebugSettings.getInstance().setNonPayedOfferEnabled(value)
    }

    override fun setMoneyboxSettings(isEnabled: Boolean, coinsValue: String) {
        try {
            // The number is parsed before either branch, so even when disabling, text like ""
            // blocks the reset and nothing changes. Example: (true, "250") sets 250 coins and
            // stores 250; (false, "250") resets the offer and stores -1.
            val coins = coinsValue.toInt()
            val resultCoins: Int
            if (isEnabled) {
                mOffersManager.moneyboxOfferCoins = coins
                resultCoins = coins
            } else {
                mOffersManager.resetMoneyboxOffer()
                resultCoins = -1
            }
            DebugSettings.getInstance().setMoneyboxOfferSettings(isEnabled, resultCoins)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun setMoneyboxMultiplierSettings(
        isMultiplierEnabled: Boolean,
        coinsMultiplier: String
    ) {
        try {
            // Same parse rule: invalid text leaves both the flag and the multiplier unchanged.
            val moneyboxCoinsMultiplier = coinsMultiplier.toInt()
            DebugSettings.getInstance()
                .setMoneyboxOfferMultiplierSettings(isMultiplierEnabled, moneyboxCoinsMultiplier)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun switchNoAdsEnableIgnorePuzzles(value: Boolean) {
        DebugSettings.getInstance().setNoAdsEnableIgnorePuzzles(value)
    }

    override fun resetBraneDorNew() {
        // The reset is a suspend call, so it runs inside the scope instead of blocking the click.
        coroutineScope.launch {
            conversionNewStartConditionInteractor.resetDoneStatesQA()
        }
    }

    override fun resetOffers() {
        // Four resets in order: shown-offer records, consumable conversion purchases, and two
        // running offers are stopped.
        mBraneDorManager.resetShownOffersQA()
        mBillingSystem.consumeConversionOffers()
        mOffersManager.stopBelvaDor()
        mOffersManager.stopNonPayedDiscountOffer()
    }

    override fun playCustomVibration(duration: Long, amplitude: Int) {
        mVibrationController.vibrateOneShot(duration, amplitude)
    }

    override fun onShowNoAdsClicked() {
        mRouter.showNoAdsDialog()
    }

    override fun onDownloadFreePackagesClicked(count: Int) {
        // Runs on an io thread: the free product list is fetched and only the first min(count,
        // size) items are prepared, each as a FREE purchase. Example: count 5 with 3 products
        // prepares 3; count 0 or a negative count gives an empty range and prepares none.
        Completable
            .create { emitter ->
                val pricedItems = mDataController.getFreeDownloadableProducts()
                val downloadCount = min(count, pricedItems.size)
                for (i in 0 until downloadCount) {
                    val pack = pricedItems[i]
                    val productPurchaseInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(pack.code, BillingHelper.PurchaseType.FREE)
                    mDownloadManager.prepareDownloadPackage(mBillingSystem, productPurchaseInfo)
                }
                emitter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun setCollectEventPopupState(eventPopupState: CollectEventState) {
        // Stored only; nothing is shown until showCollectEventDialog is called.
        this.eventPopupState = eventPopupState
    }

    override fun showCollectEventDialog() {
        // Uses whatever state was last stored, or Begin if none was set.
        mRouter.showCollectEventDialog(eventPopupState)
    }

    /**
     * Marks every puzzle of the package as played and completed for the given difficulty, notifies
     * the offers manager once per puzzle, then saves all changes in one batch and checks completed
     * packs only after that save. The two timestamps are read separately and can differ slightly;
     * a package with no puzzles still saves an empty list and runs the check.
     */
    private suspend fun completePackage(packageInfo: PackageInfo2, difficulty: Difficulty) {
        val changedCompleteness = ArrayList<NorsaTia>()
        for (puzzle in packageInfo.puzzles) {
            val norsaTia = puzzle.completeness
            norsaTia.setLastPlayedTime(difficulty, System.currentTimeMillis())
            norsaTia.setCompleted(difficulty, true, System.currentTimeMillis())
            changedCompleteness.add(norsaTia)
            mOffersManager.onPuzzleSolved()
        }
        mPackagesRepository.savePuzzleCompletenessAsync(changedCompleteness)
        mCompletedPacksManager.checkCompletedPacks()
    }

    private fun showCollectEventInfo() {
        // Builds a multi-line summary. Example: 12 points, checkpoint range ending at 20, boost 0
        // and checkpoints 5, 10, 20 give "points:12/20\nboost: 0\n(5, 10, 20)\n".
        val currentPoints = mCollectEventManager.pointsCount
        val checkpointRange = mCollectEventManager.getCheckpointRange(currentPoints)
        val message = StringBuilder()
        message.append("points:")
            .append(currentPoints)
            .append("/")
            .append(checkpointRange.end)
            .append("\n")
        message.append("boost: ")
            .append(mCollectEventManager.boostCount)
            .append("\n")
        if (mCollectEventManager.isEventActive()) {
            // Checkpoints are asserted non-null only on the active branch; a finished event
            // appends "FINISHED" without a trailing newline.
            val checkpoints = mCollectEventManager.checkpoints()!!
            message.append("(")
            for (i in checkpoints.indices) {
                if (i != 0) {
                    message.append(", ")
                }
                message.append(checkpoints[i].points)
            }
            message.append(")\n")
        } else if (mCollectEventManager.isEventFinished()) {
            message.append("FINISHED")
        }
        view?.showCollectEventPointsInfo(message.toString())
    }

    /**
     * Maps the key typed on screen to a level, for example "70" to ADVANCED; null or any other
     * text throws IllegalArgumentException.
     */
    private fun difficultyForKey(key: String?): DifficultyLevel = when (key) {
        "12" -> DifficultyLevel.KIDS
        "35" -> DifficultyLevel.BEGINNER
        "70" -> DifficultyLevel.ADVANCED
        "140" -> DifficultyLevel.PROFESSIONAL
        "280" -> DifficultyLevel.MASTER
        "630" -> DifficultyLevel.GRANDMASTER
        "1200" -> DifficultyLevel.DIFF_41x29
        else -> {
            throw IllegalArgumentException("Unknown difficulty key: $key")
        }
    }

    /**
     * When the moneybox is inactive the stored debug settings are returned unchanged; otherwise
     * the coins are replaced by the live balance and the other three fields are kept. Example:
     * stored 250 coins with an active moneybox holding 40 gives 40.
     */
    private fun buildMoneyboxSettings(): MoneyboxSettingsData {
        val moneyboxOfferSettings = DebugSettings.getInstance().moneyboxOfferSettings
        val moneyboxPublicState = mOffersManager.moneyboxPublicState
        if (moneyboxPublicState.progressState == MoneyboxProgressState.INACTIVE) {
            return moneyboxOfferSettings
        }
        return MoneyboxSettingsData(
            moneyboxOfferSettings.isOfferEnabled,
            moneyboxPublicState.coins,
            moneyboxOfferSettings.isQAMultiplierEnabled,
            moneyboxOfferSettings.coinsMultiplier
        )
    }

    override fun onSubscriptionDiscountOfferClick(type: Flavor) {
        // The offer ends three hours from now, 10,800,000 ms after the click.
        val offerEndTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3)
        val offer = subscriptionOfferManager.createSubscriptionDiscountOffer(offerEndTime, type)
        mRouter.showSubscriptionOffer(offer)
    }

    override fun onSubscriptionTrialOfferClick() {
        val offerEndTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3)
        val offer = SubscriptionTrialOffer(offerEndTime)
        mRouter.showSubscriptionOffer(offer)
    }

    override fun showReferralPopupReward() {
        mRouter.showReferralPopupRewards()
    }

    override fun showSubscriptionCharityPopup() {
        mRouter.showSubscriptionCharityPopup()
    }

    override fun onObsaVexAddKeysClick(keys: Int) {
        // Loads missions with true and picks the first SUPER mission; if none exists, first throws
        // and the error consumer only prints the stack trace. There is no observeOn, so both
        // callbacks run on the io thread.
        mMissionsManager.getMissionsSingle(true)
            .doOnSuccess { missions ->
                val mission = missions.first { it.missionType == MissionType.SUPER }
                mission.increaseCurrentAmount(keys)
                mMissionsManager.updateMission(mission)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }

    override fun onAddSeasonPointsClick() {
        coroutineScope.launch {
            // Adds 1000 season points credited as puzzle content, inside the scope because the
            // call suspends.
            beldaVexManager.progress(1000, ContentSource.PUZZLE)
        }
    }

    override fun onNorsaVelClick() {
        // A fixed sample reward list, a 1500-coin reward and a multiplier reward, built fresh on
        // each click and passed to the router.
        val rewards = listOf(
            TypedValueReward(0, RewardKind.COINS, RewardValue(1500)),
            MultiplierReward(1, TalmeTro(3, 600_000)),
        )
        mRouter.showNorsaVel(rewards)
    }

    override fun onNorsaVelPackClick() {
        // A fixed sample reward record with the current date, built on each click.
        val reward = BraneVexData(
            0L,
            "returning_user",
            Date(),
            RewardType.PRODUCT,
            "00003500",
            "0"
        )
        mRouter.showNorsaVelPack(reward)
    }

    override fun attachView(view: QaView) {
        // super.attachView must run first because it sets the view that the non-null assertion
        // below relies on; registration then enables the @Subscribe handlers.
        super.attachView(view)
        MainThreadPoster.getInstance().register(this)
        // The arguments are positional and must stay in the same order as QaView.init; the
        // moneybox entry is computed from live offer state rather than read straight from
        // settings.
        this.view!!.init(
            DebugSettings.getInstance().isUnlimitedEnergyEnabled,
            DebugSettings.getInstance().isSubscribeEnabled,
            DebugSettings.getInstance().isRandomBoxMagicCardEveryTime,
            DebugSettings.getInstance().isSkipVideoAds,
            DebugSettings.getInstance().isShowOffersAfterOnePuzzle,
            DebugSettings.getInstance().isOffersDebugTimer,
            DebugSettings.getInstance().isOffersIgnorePurchases,
            DebugSettings.getInstance().isFastMissionComplete,
            DebugSettings.getInstance().isNeedIgnoreReferralStartConditions,
            DebugSettings.getInstance().isUseMinuteIntervalSubscriptionCharity,
            DebugSettings.getInstance().isRateItEnabled,
            DebugSettings.getInstance().isShortAssembledPacksList,
            DebugSettings.getInstance().isForceAdMediationTestConfigEnabled,
            DebugSettings.getInstance().isExactNotificationsEnabled,
            DebugSettings.getInstance().isObdeVikConditionsEnabled,
            DebugSettings.getInstance().isBelvaDorEnabled,
            DebugSettings.getInstance().isBraneDorNewEnabled,
            DebugSettings.getInstance().isNonPayedOfferEnabled,
            buildMoneyboxSettings(),
            DebugSettings.getInstance().getDebugOfferTimer(),
            DebugSettings.getInstance().isNoAdsEnableIgnorePuzzles,
            DebugSettings.getInstance().isPieceIdEnabled,
            DebugSettings.getInstance().isPiecePositionEnabled,
            DebugSettings.getInstance().isGridEnabled,
            DebugSettings.getInstance().isFPSEnabled,
            DebugSettings.getInstance().isRecipeEventDateChangeEnabled,
            DebugSettings.getInstance().gameMenuType
        )
        // Package ids arrive asynchronously, while the collect-event text is shown at once.
        loadPackageIds()
        showCollectEventInfo()
    }

    override fun detachView() {
        super.detachView()
        // Unregistering stops further event delivery to this presenter.
        MainThreadPoster.getInstance().unregister(this)
    }

    override fun ignoreOfferPurchases(isEnabled: Boolean) {
        DebugSettings.getInstance().setOffersIgnorePurchases(isEnabled)
    }

    override fun switchExactNotifications(value: Boolean) {
        DebugSettings.getInstance().setExactNotificationsEnabled(value)
    }

    private fun loadPackageIds() {
        // Internal ids come first, followed by external package ids; the list is built on an io
        // thread and delivered on the main thread, where a detached view is skipped.
        Single.create<List<String>> { emitter: SingleEmitter<List<String>> ->
            val packageIds: MutableList<String> =
                mPackagesRepository.getInternalPackageIds().toMutableList()
            packageIds.addAll(mPackagesRepository.getPackageIds(PackageType.EXTERNAL))
            emitter.onSuccess(packageIds)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { packageIds: List<String> ->
                    view?.initPackageIds(
                        packageIds
                    )
                }
            )
    }

    /**
     * For each puzzle the coin and experience amounts for the difficulty are fetched, each passed
     * through calcReward, and granted with the last two reward values set to zero; values are
     * recomputed per puzzle rather than once for the package.
     */
    private suspend fun getPackageRewards(packageInfo: PackageInfo2, difficulty: Difficulty) {
        for (puzzle in packageInfo.puzzles) {
            val coins: Int = rewardsManager.getTotalRewardCoins(difficulty)
            val exp: Int = ticketsRewardInteractor.getExpReward(difficulty)
            val coinsReward = brineTixCalculator.calcReward(coins)
            val expReward = brineTixCalculator.calcReward(exp)
            addBrineTix.invoke(
                BrineTix(coinsReward, expReward, RewardValue(0), RewardValue(0)),
                puzzle,
                difficulty
            )
        }
    }
}
