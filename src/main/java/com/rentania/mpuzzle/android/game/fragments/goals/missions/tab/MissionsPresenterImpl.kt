/*
 * Runs the missions tab. On attach it loads missions off the main thread, splits out the SUPER
 * mission (held in obsaVex) from the simple missions, and shows both. After a short delay,
 * refreshMissionStates works through the simple cards one at a time: it animates pending progress,
 * completes ready missions, restarts time-over ones, and finally arms a timer for the closest
 * restart, calling itself again after each async step. Clicks on claim, play or ad are routed by
 * mission subtype to rewards, shop downloads, secret-puzzle downloads or a game launch.
 * Subscriptions are collected in disposables, which detachView disposes.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import ads.RewardType as AdPlacement
import ads.AdRequestInfo
import ads.RewardLocation
import app.device.DeviceInfo
import app.device.NetworkUtils
import app.errors.FilteringErrorConsumer
import app.pattern.Difficulty
import app.puzzle.model.Product
import app.rx.delay
import app.rx.waitAll
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.data.BoostType as BoostSource
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopUpdateData
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents
import com.rentania.mpuzzle.android.market.downloader.PackDownloadFailed
import com.rentania.mpuzzle.android.market.downloader.PackDownloadFinished
import com.rentania.mpuzzle.android.market.downloader.PackDownloadProgress
import com.rentania.mpuzzle.android.market.downloader.PackDownloadStarted
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.BonusMission
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.DifficultyAmountMission
import com.rentania.mpuzzle.android.missions.FillMission
import com.rentania.mpuzzle.android.missions.Mission
import com.rentania.mpuzzle.android.missions.Mission2
import com.rentania.mpuzzle.android.missions.MissionListener
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.missions.MissionOperation
import com.rentania.mpuzzle.android.missions.MissionOperation.ADD
import com.rentania.mpuzzle.android.missions.MissionRefreshReason
import com.rentania.mpuzzle.android.missions.MissionStatus.COMPLETED
import com.rentania.mpuzzle.android.missions.MissionStatus.IN_PROGRESS
import com.rentania.mpuzzle.android.missions.MissionType
import com.rentania.mpuzzle.android.missions.MissionType.SUPER
import com.rentania.mpuzzle.android.missions.MissionPuzzleFactory
import com.rentania.mpuzzle.android.missions.PackageMission
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.missions.CheckpointMission
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.referral.ReferralPopupType
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CrashLogger
import com.rentania.utils.Pair2
import com.rentania.utils.ad.provider.LocationAnalyticsValue
import com.rentania.utils.analytics.LanviTecTracker
import com.rentania.utils.lanvitec.LanviTec
import goals.sound.GoalsSoundPlayer
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mission.item.ActiveMissionItem
import mission.item.AdItem
import mission.item.LoadingMissionItem
import mission.item.MissionItem
import mission.item.MissionItemFactory
import mission.item.MissionTextProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The constructor takes every collaborator it needs. state is only ever replaced here through
 * copy, and it carries the id of the mission waiting for an ad reward between showAdForMission and
 * onAdShown.
 */
class MissionsPresenterImpl constructor(
    coroutineScope: CoroutineScope,
    override var state: MissionsState,
    internal val router: MissionsNavigation,
    private val missionsManager: MissionManager,
    private val missionsInteractor: MissionPuzzleFactory,
    private val itemFactory: MissionItemFactory,
    private val soundManager: GoalsSoundPlayer,
    private val packagesRepository: SocialPuzzleStore,
    private val gameModelFactory: GameModelFactory,
    internal val missionsAnalyticsManager: MissionListener,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val deviceHelper: DeviceInfo,
    private val dataController: ShopRepository,
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem,
    private val marketController: MarketController,
    private val packDownloadProgressPublisher: PackDownloadEvents,
    private val textProvider: MissionTextProvider,
    private val subscribeManager: SubscribeManager,
    private val socialHelper: SocialNetwork,
    private val lanviTec: LanviTec,
    private val lanviTecAnalyticsManager: LanviTecTracker,
    private val referralManager: ReferralManager
) : BasePresenter<MissionsView>(coroutineScope), MissionsTabPresenter {

    /**
     * The cards in the view, in the same order, so an index here is the card index passed to
     * replaceCard. This is lateinit and is first set in showLoadedMissions, so a handler that
     * reads it before missions load throws UninitializedPropertyAccessException.
     */
    private lateinit var items: MutableList<MissionItem>
    /**
     * The SUPER mission with its checkpoints. initObsaVex sets it on load, and sets it again each
     * time the expiry timer hands over a restarted mission.
     */
    internal lateinit var obsaVex: CheckpointMission

    /**
     * Set just before a secret puzzle download starts. assignPuzzleMission clears it and only then
     * re-runs handlePuzzleMission, so the game launches once per download.
     */
    private var secretDownloadPending = false
    /**
     * Is false while a refresh pass is running and true once the pass ends with a restart
     * scheduled. scheduleRestart only calls refreshMissionStates when this is still true.
     */
    private var restartPending = false
    /**
     * The single restart timer. scheduleRestart cancels the previous one before storing a new one,
     * so at most one restart timer is live.
     */
    private var delayTimer: Disposable? = null
    /**
     * This and the handles below each keep the latest subscription of one kind, so it can be
     * disposed before a replacement is made. They are also in disposables.
     */
    private var productsUpdateDisposable: Disposable? = null
    private var checkpointCountdownDisposable: Disposable? = null
    private var obsaVexTimerDisposable: Disposable? = null
    private var packDownloadDisposable: Disposable? = null

    /**
     * Holds every subscription made here, including those passed to delay and waitAll. detachView
     * disposes it all at once.
     */
    private var disposables = CompositeDisposable()

    /**
     * Shows the loading indicator until the missions Single either succeeds or fails.
     */
    override fun attachView(view: MissionsView) {
        super.attachView(view)
        missionsManager.onMissionsShow()

        this.view?.setLoadingIsVisible(true)

        val missionsSingle = missionsManager.getMissionsSingle(true)

        // map sits above observeOn, so splitObsaVex and the restart it may trigger run on the io
        // thread. Any exception it throws reaches the FilteringErrorConsumer block, which hides
        // loading and shows the error.
        val disposable = missionsSingle
            .map { splitObsaVex(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoadedMissions(it)
            }, FilteringErrorConsumer {
                this.view?.setLoadingIsVisible(false)
                this.view?.showError()
            })
        disposables.add(disposable)
    }

    /**
     * Fails when the list is empty (IllegalStateException), when there is no SUPER mission
     * (NullPointerException from !!), or when that mission is not a CheckpointMission
     * (ClassCastException). If there are several SUPER missions, find keeps the first and
     * filterNot drops them all. Example: 5 missions with one SUPER gives the checkpoint mission
     * plus 4 simple missions.
     */
    private fun splitObsaVex(missions: List<Mission2>): Pair<CheckpointMission, List<Mission2>> {
        if (missions.isEmpty()) {
            throw IllegalStateException()
        }
        val obsaVex = restartIfTimeOver(missions.find { it.missionType == SUPER }!!) as CheckpointMission
        val simpleMissions = missions.filterNot { it.missionType == SUPER }
        // More than three simple missions are written to CrashLogger, one line per mission. Three
        // or fewer are not logged.
        if (simpleMissions.size > 3) {
            logMissions(simpleMissions)
        }
        return Pair(obsaVex, simpleMissions)
    }

    private fun logMissions(missions: List<Mission2>) {
        // Concatenates the describeMission lines; each already ends with a newline.
        val msg = missions.fold("") { acc, mission ->
            acc + describeMission(mission)
        }
        CrashLogger.log(msg)
    }

    /**
     * Order matters: obsaVex is set up before the cards, and items must exist before
     * refreshMissionStates and the pack-download handler read them.
     */
    private fun showLoadedMissions(args: Pair<CheckpointMission, List<Mission2>>) {
        val obsaVex = args.first
        val missions = args.second

        initObsaVex(obsaVex)

        items = missions.map { itemFactory.createItem(it) }.toMutableList()
        view?.initMissions(*items.toTypedArray())
        view?.showContent()

        view?.setLoadingIsVisible(false)

        // The first refresh pass is deferred through the delay helper, which is tied to
        // disposables, so it is dropped if the view detaches first.
        delay(1000, disposables) { refreshMissionStates() }

        subscribePackDownloads()
    }

    /**
     * Runs on load and again whenever the expiry timer restarts the mission. Each run redraws the
     * keys counter and description and arms a fresh expiry timer.
     */
    private fun initObsaVex(obsaVex: CheckpointMission) {
        this.obsaVex = obsaVex
        view?.initObsaVex(obsaVex)
        updateObsaVexKeys(obsaVex)
        showObsaVexState(obsaVex)
        scheduleObsaVexExpiry(obsaVex)
    }

    /**
     * The id is cleared before the restart, so a repeated onAdShown does nothing. If the card for
     * that mission is gone, the id is still cleared and nothing is restarted.
     */
    override fun onAdShown() {
        val missionId = state.adMissionId ?: return
        state = state.copy(adMissionId = null)
        val missionItem = items.find { it.mission.id == missionId } ?: return
        restartMissionWith(missionItem.mission, MissionRefreshReason.AD_REWARD) {
            replaceMissionItem(missionItem, it)
        }
    }

    override fun onAdClick(item: AdItem) {
        missionsAnalyticsManager.sendMissionDialogActionAdShow()
        showAdForMission(item.mission)
    }

    /**
     * The item shows loading at once. The coroutine first stores the keys and reward, then asks
     * the view to prepare the reward animation. Its callback opens the reward screen and, after a
     * further delay of 300, swaps the card through handleMissionReward.
     */
    override fun onClaimClick(item: LoadingMissionItem) {
        item.isLoading = true
        view?.refresh(item)

        coroutineScope.launch {
            addMissionReward(item.mission)
            view?.prepareMissionReward(item) { view, mission ->
                router.showMissionReward(
                    item.rewardType,
                    item.rewardValue,
                    item.keysReward,
                    view,
                    mission
                )
                delay(300, disposables) { handleMissionReward(item) }
            }
        }
    }

    /**
     * Called when the first key icon of the reward reaches the counter; keysRewardValue is the
     * number of keys that were just granted.
     */
    override fun onMissionRewardFirstKeyIconFlyEnd(keysRewardValue: Int) {
        applyMissionReward(keysRewardValue)
    }

    override fun onInfoClick() {
        router.showMissionsRules(obsaVex.checkpoints)
    }

    /**
     * Dispatches on the mission's subtype in handleMissionAction.
     */
    override fun onPlayClick(item: ActiveMissionItem) {
        handleMissionAction(item.mission)
    }

    /**
     * Always refreshes the counter. Only the last checkpoint shows the completed state and re-runs
     * showObsaVexState, which starts the completion countdown if the mission is ready.
     */
    override fun onObsaVexRewardOpenChest(checkpoint: Checkpoint) {
        updateObsaVexKeys(obsaVex)
        if (checkpoint == obsaVex.checkpoints.last()) {
            view?.showCheckpointComplete(obsaVex.checkpoints.lastIndex, checkpoint)
            showObsaVexState(obsaVex)
        }
    }

    override fun onObsaVexRewardInitCheckpointChest(checkpoint: Checkpoint) {
        view?.hideCheckpoint(checkpoint)
    }

    /**
     * After this no Rx callback reaches the view, because every subscription sits in disposables.
     */
    override fun detachView() {
        super.detachView()
        disposables.dispose()

        missionsAnalyticsManager.sendMissionDialogActionClosed()
    }

    /**
     * Animates the keys counter from the count before the reward up to the current count, clamped
     * at the target. Example: current 12, target 20, value 3 animates 9 to 12. With current 21 it
     * animates 18 to 20. With current 25, updKeys is 22, which is at least 20, so it returns with
     * no animation.
     */
    private fun applyMissionReward(value: Int) {
        val currentKeys = obsaVex.currentAmount
        val nextKeys = obsaVex.targetAmount
        val updKeys = currentKeys - value
        if (updKeys >= nextKeys) return
        val validCurrentKeys = min(currentKeys, nextKeys)
        val nextCheckpoint = obsaVex.getNextCheckpoint(updKeys)
        // The callback runs after the animation. When the start and end counts fall on different
        // checkpoints and the end one exists, the chest reward for the reached checkpoint is
        // launched.
        view?.updateObsaVexProgress(updKeys, validCurrentKeys, nextCheckpoint.value, nextKeys) {
            val newCheckpoint = obsaVex.getCheckpointByKeys(updKeys)
            val extCheckpoint = obsaVex.getCheckpointByKeys(validCurrentKeys)
            if (newCheckpoint != extCheckpoint && extCheckpoint != null) {
                coroutineScope.launch {
                    obsaVexRewardCoroutine(extCheckpoint)
                }
            }
        }
        // Played when the animation is requested, not when it finishes.
        soundManager.playProgress()
    }

    /**
     * The keys go onto obsaVex first, on the IO dispatcher. The analytics event therefore reads
     * obsaVex.currentAmount only after that update has returned.
     */
    private suspend fun addMissionReward(mission: Mission2) {
        updateMissionProgress(obsaVex, ADD, mission.keysReward)
        addReward(mission.rewardType, mission.rewardValue)
        missionsAnalyticsManager.sendMissionDialogActionGetReward(mission, obsaVex.currentAmount)
    }

    /**
     * Coin-type rewards go to coinsManager and MAGNETS becomes a magnet boost tagged with the
     * mission source. Any other reward type adds nothing here.
     */
    internal suspend fun addReward(type: RewardType, value: RewardValue) {
        if (type.isCoins()) {
            coinsManager.addMissionReward(value)
        } else if (type == RewardType.MAGNETS) {
            boostsManager.addBoost(BoostType.MAGNET, value, BoostsActionData(BoostSource.MISSION))
        }
    }

    /**
     * A failed market update becomes an error Completable. loadLatestShopData then never reaches
     * its completion block, so no product load starts.
     */
    private fun initDailyProduct(dailyMission: PackageMission, update: ShopUpdateData): CompletableSource {
        return if (update.isSuccess) {
            missionsManager.initDailyMissionProduct(dailyMission)
        } else {
            Completable.error(Exception("Market update error"))
        }
    }

    /**
     * Persists the mission on io and calls onEnd on the main thread. Callers chain their next step
     * in onEnd, which keeps refresh passes in sequence.
     */
    private fun updateMissionInBackground(mission: Mission2, onEnd: () -> Unit) {
        val disposable = Completable.fromCallable { missionsManager.updateMission(mission) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onEnd() }
        disposables.add(disposable)
    }

    /**
     * Each pass starts async work for at most one mission and returns. The callback re-enters this
     * method, so missions are handled one after another in list order. Example: A has a progress
     * change and B is ready. Pass 1 animates A, pass 2 completes and replaces B, and pass 3 finds
     * nothing left and moves on to the time-over check.
     */
    private fun refreshMissionStates() {
        // Cleared so that a restart timer firing in the middle of a pass does not start a second,
        // overlapping pass.
        restartPending = false
        for (i in 0 until items.size) {
            val item = items[i]
            // Every simple mission must be a Mission, or this cast throws
            // ClassCastException.
            val mission = item.mission as Mission
            when {
                // Pending progress is checked before completion. Only an ActiveMissionItem
                // animates; other item types with pending progress fall through to the completion
                // check.
                mission.progressChangeAmount > 0 && item is ActiveMissionItem -> {
                    resetMissionProgress(mission) {
                        item.progress = mission.progress
                        showMissionProgressChange(item) { refreshMissionStates() }
                    }
                    return
                }
                mission.state == IN_PROGRESS && mission.isReadyForComplete -> {
                    completeMission(mission) {
                        replaceMissionItem(item, mission) { refreshMissionStates() }
                    }
                    return
                }
            }
        }
        // All time-over missions that are in progress or waiting for restart are restarted
        // together. The next pass runs only after every replaced card has finished appearing.
        val timeOverItems = items.filter {
            it.mission.isTimeOver && (it.mission.state == IN_PROGRESS || it.mission.isWaitingForRestart)
        }
        if (timeOverItems.isNotEmpty()) {
            restartTimeOverItems(timeOverItems)
            return
        }
        // Reached only when no mission needed work, so the pass ends by arming the restart timer.
        scheduleRestartCheck()
    }

    /**
     * The counters are zeroed before saving, so the next pass does not animate the same change
     * again.
     */
    private fun resetMissionProgress(mission: Mission, onEnd: () -> Unit) {
        mission.gameProgressChange = 0
        mission.progressChangeAmount = 0
        updateMissionInBackground(mission, onEnd)
    }

    /**
     * Clears the ready flag together with setting COMPLETED, so the next pass does not complete
     * the mission a second time.
     */
    private fun completeMission(mission: Mission2, onEnd: () -> Unit) {
        mission.setIsReadyForComplete(false)
        mission.state = COMPLETED
        updateMissionInBackground(mission, onEnd)
    }

    private fun scheduleRestartCheck() {
        restartPending = true
        scheduleClosestRestart()
    }

    /**
     * Matches by equality and returns null once the card has been replaced with a new mission.
     */
    private fun findItemByMission(mission: Mission2) = items.find { it.mission == mission }

    /**
     * There are three paths. An assigned pack closes the screen and opens the daily screen. A
     * known product code loads the product and prepares its download. Otherwise shop data is
     * refreshed first to obtain the code. In the last two cases the daily card is disabled until
     * download events change it.
     */
    private fun startDailyMission(mission: PackageMission) {
        trackMissionPlay(mission)
        if (mission.isPackageAssigned) {
            closeScreen(true)
            router.moveDaily(mission.productCode, true)
            return
        }

        val item = findDailyItem() as? ActiveMissionItem
        if (item != null) {
            item.isEnabled = false
            view?.refresh(item)
        }
        val code = mission.productCode
        if (code != null) {
            loadProductPurchase(code)
            return
        }

        loadLatestShopData(mission)
    }

    /**
     * When the mission is ready for complete, a per-second countdown replaces the previous one.
     * Example: lifeTimeMs 5400 truncates to 5 seconds. intervalRange(0, 5) emits 0 to 4 with no
     * initial delay, so the view shows 5, 4, 3, 2 and 1.
     */
    private fun showObsaVexState(obsaVex: CheckpointMission) {
        if (obsaVex.isReadyForComplete) {
            val countdownInSeconds = TimeUnit.MILLISECONDS.toSeconds(obsaVex.lifeTimeMs)
            view?.showObsaVexDescriptionCompleted(countdownInSeconds)
            checkpointCountdownDisposable?.dispose()
            val disposable = Observable.intervalRange(0, countdownInSeconds, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    view?.showObsaVexDescriptionCompleted(countdownInSeconds - it)
                }
            disposables.add(disposable)
            checkpointCountdownDisposable = disposable
        } else {
            view?.showObsaVexDescription()
        }
    }

    /**
     * The ad loader opens even offline. Without internet no mission id is stored, so onAdShown
     * later restarts nothing.
     */
    private fun showAdForMission(mission: Mission2) {
        val location = RewardLocation.MISSIONS
        if (deviceHelper.isInternetAvailable()) {
            state = state.copy(adMissionId = mission.id)
        }
        router.showAdLoader(AdRequestInfo(AdPlacement.MISSIONS, location, LocationAnalyticsValue(location)))
    }

    /**
     * Only one listener is kept at a time. Every event applies to the first PackageMission card
     * and is skipped when that card is absent or is not an ActiveMissionItem, except a failure,
     * which still shows the error.
     */
    private fun subscribePackDownloads() {
        packDownloadDisposable?.dispose()
        val disposable = packDownloadProgressPublisher.packDownloadActionSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is PackDownloadStarted -> {
                        val start = findDailyItem() as? ActiveMissionItem ?: return@subscribe
                        start.isEnabled = false
                        start.progress = 0f
                        view?.refresh(start)
                    }
                    is PackDownloadProgress -> {
                        val progress = findDailyItem() as? ActiveMissionItem ?: return@subscribe
                        progress.isEnabled = false
                        // Percent is converted to a fraction for the card, so 45 becomes 0.45.
                        progress.progress = it.percent / 100f
                        view?.refresh(progress)
                    }
                    is PackDownloadFinished -> {
                        val finish = findDailyItem() as? ActiveMissionItem ?: return@subscribe
                        val dailyMission = finish.mission as? PackageMission ?: return@subscribe
                        // The pack is initialised on io; the card is then relabelled from the
                        // updated mission and re-enabled on the main thread.
                        val initDaily = missionsManager.initDailyMissionPack(dailyMission)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                finish.buttonText = textProvider.getButtonText(dailyMission)
                                finish.isEnabled = true
                                finish.progress = 0f
                                view?.refresh(finish)
                            }
                        disposables.add(initDaily)
                    }
                    is PackDownloadFailed -> {
                        val failed = findDailyItem() as? ActiveMissionItem
                        if (failed != null) {
                            failed.isEnabled = true
                            failed.progress = 0f
                            view?.refresh(failed)
                        }
                        view?.showError()
                    }
                }
            }
        disposables.add(disposable)
        packDownloadDisposable = disposable
    }

    /**
     * Converts the integer percent to a fraction, so 30 becomes 0.3. The card stays disabled while
     * the download runs.
     */
    private fun updateSecretDownloadProgress(mission: FillMission, percent: Int) {
        val missionItem = findItemByMission(mission) as? ActiveMissionItem
        if (missionItem != null) {
            missionItem.isEnabled = false
            missionItem.progress = percent / 100f
            view?.refresh(missionItem)
        }
    }

    private fun findDailyItem(): MissionItem? {
        return items.find { it.mission is PackageMission }
    }

    /**
     * The product comes as a Maybe. If no product is found for the code, nothing follows and the
     * card stays as it is.
     */
    private fun loadProductPurchase(productCode: String) {
        val disposable = dataController.getProductMaybe(productCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { prepareProductDownload(it) }
        disposables.add(disposable)
    }

    /**
     * Prepares a FREE purchase download for the product's code when the device reports internet;
     * otherwise it only shows an error.
     */
    private fun prepareProductDownload(product: Product) {
        if (deviceHelper.isInternetAvailable()) {
            downloadManager.prepareDownloadPackage(billingSystem, PrepareInfoGenerator.generatePurchasePrepareInfo(product.code, BillingHelper.PurchaseType.FREE))
            missionsAnalyticsManager.sendMissionDialogActionGetMonthlyPack()
        } else {
            view?.showError()
        }
    }

    /**
     * Every caller in this class passes true, so accept always runs before exit.
     */
    private fun closeScreen(rebuildShelf: Boolean) {
        if (rebuildShelf) {
            view?.accept()
        }
        view?.exit()
    }

    /**
     * Any other subtype throws IllegalArgumentException on the click thread.
     */
    private fun handleMissionAction(mission: Mission2) {
        when (mission) {
            is PackageMission -> startDailyMission(mission)
            is BonusMission -> handleBonusMission(mission)
            is FillMission -> handlePuzzleMission(mission)
            is DifficultyAmountMission -> handleActionPuzzleMission(mission)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Both the puzzle and the difficulty must arrive. If either Maybe is empty, no game model is
     * built and nothing launches.
     */
    private fun handleActionPuzzleMission(mission: DifficultyAmountMission) {
        val puzzleMaybe = missionsInteractor.assignMissionPuzzle(mission)
        val difficultyMaybe = missionsInteractor.generateActionDifficulty(mission.action).toMaybe()
        val disposable = Maybe.zip(puzzleMaybe, difficultyMaybe) { puzzle, difficulty -> puzzle to difficulty }
            .flatMapSingle { prepareGameModel(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { launchMissionGame(mission, it) }
        disposables.add(disposable)
    }

    /**
     * Stamps the puzzle with the current time and saves that before the game model is built.
     */
    private fun prepareGameModel(it: Pair<Puzzle, Difficulty>): Single<GameModel> {
        val (puzzle, difficulty) = it
        puzzle.timeViewed = Date().time
        packagesRepository.savePuzzleTimeViewed(puzzle)
        return gameModelFactory.createGameModelSingle(puzzle, difficulty)
    }

    /**
     * Each action closes the screen right away except invite, where closing depends on the
     * referral state. Unlisted actions throw IllegalArgumentException.
     */
    private fun handleBonusMission(mission: BonusMission) {
        trackMissionPlay(mission)
        when(mission.action.type) {
            ActionType.INVITE_FRIEND -> coroutineScope.launch {
                handleInviteFriend()
            }
            ActionType.REGISTER_FB -> {
                missionsAnalyticsManager.sendLoginButtonPressed()
                socialHelper.logIn(SocialSource.BONUS_MISSION)
                closeScreen(true)
            }
            ActionType.COMPLETE_CROSS_PROMO -> {
                lanviTecAnalyticsManager.sendEventAndOpenStore(lanviTec.getExtendedLanviTec())
                closeScreen(true)
            }
            ActionType.BUY_PACK -> {
                router.moveShop()
                closeScreen(true)
            }
            ActionType.REGISTER_EMAIL -> {
                router.showEmailSubscription()
                closeScreen(true)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * With popup data, the invitation or the reward screen is shown. Without it, the invitation
     * opens only if the menu is available; otherwise nothing happens and the screen stays open.
     */
    private suspend fun handleInviteFriend() {
        val popupData = referralManager.referralPopupDataForShow()
        if (popupData != null) {
            when (popupData.referralPopupType) {
                ReferralPopupType.INVITATION -> {
                    router.showReferralInvitation()
                    closeScreen(true)
                }
                ReferralPopupType.REWARD -> {
                    router.showReferralReward(popupData)
                    closeScreen(true)
                }
            }
        } else {
            if (referralManager.isInviteFriendsMenuAvailable()) {
                router.showReferralInvitation()
                closeScreen(true)
            }
        }
    }

    /**
     * An assigned puzzle is loaded by id and launched at the mission's difficulty. An unassigned
     * one first needs internet and no secret download already running. In that case the card is
     * disabled, the download reports percent, and on completion the puzzle is assigned.
     */
    private fun handlePuzzleMission(mission: FillMission) {
        if (mission.isPuzzleAssigned) {
            val disposable = Single.fromCallable { packagesRepository.getSecretNorsaTia(mission.puzzleId) }
                .flatMap { gameModelFactory.createGameModelSingle(it, mission.difficulty) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { launchMissionGame(mission, it) }
            disposables.add(disposable)
        } else {
            when {
                !NetworkUtils.isInternetAvailable() -> view?.showError()
                missionsManager.isDownloadSecretPuzzleNow -> {
                    // a secret puzzle download is already running
                }
                else -> {
                    val missionItem = findItemByMission(mission) as? ActiveMissionItem
                    if (missionItem != null) {
                        missionItem.isEnabled = false
                        missionItem.progress = 0f
                        view?.refresh(missionItem)
                    }
                    secretDownloadPending = true
                    val disposable = missionsManager.downloadSecretPuzzle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ percent ->
                            updateSecretDownloadProgress(mission, percent)
                        }, FilteringErrorConsumer {
                            view?.showError()
                        }, {
                            assignPuzzleMission(mission)
                        })
                    disposables.add(disposable)
                }
            }
        }
    }

    /**
     * Assigns a puzzle and generates its save from the mission's fill percentage and difficulty.
     * On success it re-enters handlePuzzleMission once, which now takes the assigned branch and
     * launches the game.
     */
    private fun assignPuzzleMission(mission: FillMission) {
        val disposable = missionsInteractor.assignMissionPuzzle(mission)
            .flatMapCompletable {
                missionsInteractor.generatePuzzleSave(it, mission.fillPercentage, mission.difficulty)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (secretDownloadPending) {
                    secretDownloadPending = false
                    if (mission.isPuzzleAssigned) {
                        handlePuzzleMission(mission)
                    }
                }
            }, FilteringErrorConsumer {
                view?.showError()
            })
        disposables.add(disposable)
    }

    private fun trackMissionPlay(mission: Mission2) {
        missionsAnalyticsManager.sendMissionDialogActionPlay(mission)
    }

    /**
     * Restarts the whole batch with one manager call on io.
     */
    private fun restartTimeOverItems(timeOverItems: List<MissionItem>) {
        val missions = timeOverItems.map { it.mission }
        val disposable = Single.fromCallable { missionsManager.restartMissions(missions, MissionRefreshReason.TIME_OVER) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { reloadAfterRestart(timeOverItems, it) }
        disposables.add(disposable)
    }

    /**
     * Each returned pair holds the old and the new mission. first finds the card of the old
     * mission and throws NoSuchElementException if that mission was not part of the batch. The
     * next pass waits for every card replacement.
     */
    private fun reloadAfterRestart(timeOverItems: List<MissionItem>, restarted: List<Pair2<Mission2, Mission2>>) {
        val completables = restarted.map { pair ->
            val missionItem = timeOverItems.first { it.mission == pair.first }
            createReplaceCompletable(missionItem, pair.second)
        }
        waitAll(disposables, *completables.toTypedArray()) {
            refreshMissionStates()
        }
    }

    /**
     * If the Maybe is empty, no timer is set. restartPending stays true until another pass runs.
     */
    private fun scheduleClosestRestart() {
        val disposable = missionsManager.findMissionClosestToRestartMaybe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { scheduleRestart(it.lifeTimeMs) }
        disposables.add(disposable)
    }

    /**
     * Suspends the caller until the manager call returns on the IO dispatcher.
     */
    private suspend fun updateMissionProgress(mission: Mission2, operation: MissionOperation, amount: Int) {
        withContext(Dispatchers.IO) {
            missionsManager.updateMissionProgress(mission, operation, amount)
        }
    }

    /**
     * Runs waitMission on io and calls onEnd on the main thread.
     */
    private fun waitMissionThen(mission: Mission2, onEnd: () -> Unit) {
        val disposable = Completable.fromCallable { missionsManager.waitMission(mission) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onEnd() }
        disposables.add(disposable)
    }

    /**
     * Fires on the main thread after the closest mission's lifetime; for example, 90000 fires
     * after 90 seconds. It does nothing if a pass has cleared restartPending in the meantime.
     */
    private fun scheduleRestart(delayMs: Long) {
        cancelRestartTimer()
        val disposable = Completable.timer(delayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                if (restartPending) {
                    refreshMissionStates()
                }
            }
        disposables.add(disposable)
        delayTimer = disposable
    }

    /**
     * Disposes only a live timer and leaves delayTimer pointing at it.
     */
    private fun cancelRestartTimer() {
        val timer = delayTimer
        if (timer != null && !timer.isDisposed) {
            timer.dispose()
        }
    }

    /**
     * Takes the first status from the subject, then asks for a server update. Because the
     * subscription exists before the update is requested, a status emitted by that update can
     * reach it.
     */
    private fun loadLatestShopData(dailyMission: PackageMission) {
        productsUpdateDisposable?.dispose()
        val disposable = marketController.getStatusSubject()
            .take(1)
            .observeOn(Schedulers.io())
            .flatMapCompletable { initDailyProduct(dailyMission, it) }
            .subscribe {
                // Re-reads productCode after initialisation; if it is still null, nothing is
                // loaded.
                dailyMission.productCode?.let {
                    loadProductPurchase(it)
                }
            }
        disposables.add(disposable)
        productsUpdateDisposable = disposable
        marketController.updateFromServerIfNeed()
    }

    /**
     * Without an active subscription, for a mission that is not time-over and not BONUS, the
     * mission is put into waiting and its own card is redrawn. Otherwise it is restarted at once
     * with the TIME_OVER reason and a new mission's card takes its place. Both paths then announce
     * the completion.
     */
    private fun handleMissionReward(missionItem: LoadingMissionItem) {
        val mission = missionItem.mission
        if (!subscribeManager.isSubscribeActive() && !mission.isTimeOver && mission.missionType != MissionType.BONUS) {
            waitMissionThen(mission) {
                replaceMissionItem(missionItem, mission)
                notifyMissionCompleted(mission)
            }
        } else {
            restartMissionWith(mission, MissionRefreshReason.TIME_OVER) {
                replaceMissionItem(missionItem, it)
                notifyMissionCompleted(mission)
            }
        }
    }

    /**
     * Emits the claimed mission, not the restarted one.
     */
    private fun notifyMissionCompleted(mission: Mission2) {
        missionsManager.missionCompletedSubject.onNext(mission)
    }

    /**
     * The view calls back for the progress sound and calls onEnd once the change has been shown.
     */
    private fun showMissionProgressChange(item: ActiveMissionItem, onEnd: () -> Unit) {
        view?.showProgressChange(item, { soundManager.playProgress() }, onEnd)
    }

    /**
     * The screen closes before navigation. Daily puzzles go to the daily screen instead of
     * starting the game model.
     */
    private fun launchMissionGame(mission: Mission2, gameModel: GameModel) {
        trackMissionPlay(mission)
        closeScreen(true)
        if (gameModel.norsaTia.isDaily) {
            router.moveDaily()
        } else {
            router.startGame(gameModel)
        }
    }

    /**
     * The counter is clamped at the target; for example, current 23 with target 20 shows 20.
     */
    private fun updateObsaVexKeys(obsaVex: CheckpointMission) {
        val updKeys = obsaVex.currentAmount
        val nextKeys = obsaVex.targetAmount
        val nextCheckpoint = obsaVex.getNextCheckpoint(updKeys)
        view?.initObsaVexKeysCounter(min(updKeys, nextKeys), nextCheckpoint.value)
    }

    /**
     * The expiry restart runs on io. initObsaVex then schedules the next expiry from the new
     * mission's lifetime, so the cycle repeats while the view lives.
     */
    private fun scheduleObsaVexExpiry(obsaVex: CheckpointMission) {
        obsaVexTimerDisposable?.dispose()
        // The timer is not tied to the main thread; the result is cast to CheckpointMission. If
        // the mission is not yet time-over when the timer fires, the same mission comes back and
        // is rescheduled with its own lifeTimeMs.
        val disposable = Completable.timer(obsaVex.lifeTimeMs, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .andThen(Single.fromCallable { restartIfTimeOver(obsaVex) as CheckpointMission })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { initObsaVex(it) }
        disposables.add(disposable)
        obsaVexTimerDisposable = disposable
    }

    private fun createReplaceCompletable(missionItem: MissionItem, newMission: Mission2): Completable {
        // Completes only when the view runs the end callback of the replaced card. Without a view
        // that callback never runs.
        return Completable.create {
            replaceMissionItem(missionItem, newMission) { it.onComplete() }
        }
    }

    private fun restartMissionWith(mission: Mission2, creationType: MissionRefreshReason, onEnd: (Mission2) -> Unit) {
        // The restart returns a pair, and only its second element, the new mission, is passed to
        // onEnd.
        val disposable = Single.fromCallable { missionsManager.restartMission(mission, creationType).second }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onEnd(it) }
        disposables.add(disposable)
    }

    /**
     * missionItem must still be in items. Otherwise indexOf gives -1 and the assignment throws
     * IndexOutOfBoundsException. The sound is chosen by the new item's type.
     */
    private fun replaceMissionItem(missionItem: MissionItem, newMission: Mission2, onEnd: (() -> Unit)? = null) {
        val index = items.indexOf(missionItem)
        val newItem = itemFactory.createItem(newMission)
        items[index] = newItem
        view?.replaceCard(index, newItem, {
            if (newItem is ActiveMissionItem) {
                soundManager.playNewMissionAppear()
            } else {
                soundManager.playCardAppear()
            }
        }, onEnd)
    }

    /**
     * Blocks on the manager when a restart is needed. Both of its callers run it on io.
     */
    private fun restartIfTimeOver(mission: Mission2): Mission2 {
        return if (mission.isTimeOver) missionsManager.restartMission(mission, MissionRefreshReason.TIME_OVER).second else mission
    }

    /**
     * Builds one newline-terminated line per mission for the CrashLogger message.
     */
    private fun describeMission(mission: Mission2): String =
        "mission: ${mission.id}, type: ${mission.missionType}, state: ${mission.state}, creationType: ${mission.creationType}, progress: ${mission.progress}, isReadyForComplete: ${mission.isReadyForComplete}, isTimeOver: ${mission.isTimeOver}, isWaitingForRestart: ${mission.isWaitingForRestart}\n"

    companion object
}
