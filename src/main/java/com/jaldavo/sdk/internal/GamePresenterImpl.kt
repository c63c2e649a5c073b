/*
 * Runs the puzzle game screen: it loads the puzzle into norsaTia, sets up the tray layout and ads,
 * and reacts to piece placement and completion by sending rewards, medals, season, tournament and
 * popup steps through router2. Shared state lives in getState(), which holds the tournament,
 * season, medal and reward data, and in flags such as completionPending, bannerShown2 and
 * areAdsLoaded that decide which steps run. bindView must come before any code that adds to
 * disposables, because it creates the CompositeDisposable and registers adsListener. onCleared
 * clears the disposables, removes the listener and cancels the timer jobs. On completion,
 * showPuzzleScheme first marks the game GAME_FINISHED and then runs a fixed chain of suspend steps
 * in one coroutine.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import android.view.ViewGroup
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import io.reactivex.disposables.CompositeDisposable
import dagger.internal.Provider
import io.reactivex.Single
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import ads.BannerInfo
import app.localization.PackageType
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.GameTrack
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.constansts.AppSettings
import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import com.rentania.mpuzzle.android.missions.Mission
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.tournament.TournamentState
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.utils.analytics.PackageFilter
import ads.RewardLocation

class GamePresenterImpl(

) : BasePresenter<GameView>(), GamePresenter {

    /**
     * Lets showBanner notify the view at most once. It is only set to true, inside showBanner's
     * coroutine.
     */
    private var bannerShown2: Boolean = false
    /**
     * Set in showPuzzleScheme from sollaVexManager.isDecorAvailable. While it is true,
     * isInterstitialAllowed returns false and needInterstitial reports the ad as skipped.
     */
    private var completionPending: Boolean = false
    /**
     * Assigned at the start of showTutorial's coroutine. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var norsaTia: NorsaTia
    /**
     * While false, showTutorial calls adsSession.load() and onPiecePlaced forwards pieces to
     * onPiecesPlaced. It is also part of initTrayInfo's third flag.
     */
    private var areAdsLoaded: Boolean = false
    private val state: GameState
    private val router: PuzzleStartParams
    private val router2: PresenterRouter
    private val analytics2: PuzzleOfferProvider
    private val interstitialLimiter: StartConditionsInteractor
    private val analyticsTracker: BraneDorManager
    private val analyticsTracker2: RateItManager
    private val clock: StartConditionsController
    private val coinsWallet: PackagesRepository
    private val adsController2: SessionController
    private val adsController3: PuzzlePackageRepository
    private val lanviTec: LanviTec
    private val interstitialAds: AdsMediation
    private val bannerController: SubscribeManager
    private val billing2: VipAccountStorage
    private val configProvider: ConfigProvider
    private val appSettings: AppSettings
    private val backgroundRepository2: AppDataStore
    private val collectEventManager: CollectEventManager
    /**
     * Immutable first condition of checkPremiumEligibility; when false, the other three checks are
     * never evaluated.
     */
    private val bannerShown: Boolean
    private val closeHandler: ApiService
    private val medalsProvider: MedalsProvider
    private val dropAnimator: TrayLayoutFactory
    private val gameTrack: GameTrack
    private val adsSession: CheckpointManager2
    private val cache: TournamentManager
    private val boostsManager: BoostsManager
    private val deviceHelper: DeviceHelper
    private val progressTracker: BeldaVexManager
    /**
     * tryEmit does not suspend, so showAfterGamePopups emits true on every exit without waiting
     * for collectors.
     */
    private val finishedSignal: MissionSharedFlow<Boolean>
    /**
     * Assigned by initTrayInfo. Only showBanner checks isInitialized; the popup, checkpoint, medal
     * and completion paths read it directly.
     */
    private lateinit var trayInfo: TrayInfo
    /**
     * applySavedBackground does nothing until this is initialized.
     */
    private lateinit var backgroundsData: BackgroundsData

    /**
     * Appends up to four medals to the existing list, in this order: season (only when seasonState
     * is non-null), game (from tournamentState), puzzle (from the reward count) and collected. A
     * provider result of null is skipped.
     */
    private suspend fun initMedals() {
        val seasonMedal = getState().seasonState?.let { medalsProvider.seasonMedal(puzzleSeason = it) }
        seasonMedal?.let { getState().medalsState.medals.add(it) }
        medalsProvider.gameMedal(getState().tournamentState)?.let { getState().medalsState.medals.add(it) }
        medalsProvider.puzzleMedal(getState().brineTix.rewardValue.count, true, true)?.let { getState().medalsState.medals.add(it) }
        medalsProvider.collectedMedal(true)?.let { getState().medalsState.medals.add(it) }
    }

    /**
     * Offline, both positions are the best position from the cache. Online, the position is what
     * the cache reports for the popup's count, so the popup can show a move from best to position.
     */
    private fun updatePositionState() {
        val popup = getState().brineTix.popupParams
        val best = cache.getPosition()
        val position = if (DeviceUtils2.hasInternetConnection()) cache.getPositionForCount(popup.count) else best
        getState().tournamentState = TournamentState(
            cache.isActive(),
            best,
            position
        )
    }

    /**
     * The saved id is matched against the loaded backgrounds; when no id matches, the view gets
     * nothing.
     */
    private fun applySavedBackground() {
        val id = appSettings.getGameBackground()
        if (::backgroundsData.isInitialized) {
            val bg = backgroundsData.backgrounds.firstOrNull { it.id == id }
            bg?.let {
                view?.onErrorOccurred(it)
            }
        }
    }

    /**
     * Leaves seasonState untouched when offline, when a season start is not allowed, or when no
     * data loads. Otherwise it adds the earned amount to the current step's start to find the next
     * step. For example, start 40 plus amount 25 gives gained 65.
     */
    private suspend fun initSeasonState() {
        if (!deviceHelper.isNetworkAvailable()) return
        if (!progressTracker.isSeasonStartAllowed()) return
        val pass = progressTracker.loadBeldaVexData() ?: return
        val current = pass.stepProgress
        val gained = current.start + getState().brineTix.amount.count
        val next = progressTracker.loadStepProgress(gained, pass.steps)
        var startPoints = 0
        var points = next.points
        var range = next.range
        // A new step starts from zero; with no points in it yet, the current step is shown as full.
        if (current.index != next.index) {
            // Example: current step index 2 with points 30 and range 50, next step index 3 with
            // points 0. This gives SeasonPointsState(30, 50, 50). If next has points above zero,
            // the state uses startPoints 0 with next's points and range.
            if (next.points <= 0) {
                startPoints = current.points
                points = current.range
                range = current.range
            }
        } else {
            // Same step: the bar animates from the current points to next's points within next's
            // range.
            startPoints = current.points
        }
        getState().seasonState = SeasonPointsState(startPoints, points, range)
    }

    private fun launchOnEvent(mission: Mission) {
        // Triggered for each emission of the missions flow subscribed in bindView.
        coroutineScope.launch {
            attachViewReload()
        }
    }

    /**
     * The checks short-circuit in order, so the suspend start-conditions check runs only after the
     * flag, connectivity and collect-event checks pass.
     */
    private suspend fun checkPremiumEligibility(): Boolean {
        return bannerShown
            && DeviceUtils2.hasInternetConnection()
            && collectEventManager.isEnabled()
            && interstitialLimiter.checkStartConditions()
    }

    private fun isTrayMissing(): Boolean {
        return !isLocked()
    }

    private suspend fun initTrayInfo() {
        // First flag: the puzzle is jigsaw. Second: jigsaw, an interstitial is not ready, and the
        // game is not locked. Third: an interstitial is ready while ads are not yet loaded.
        trayInfo = dropAnimator.createLayout(
            getPuzzleType() == GameMode.JIGSAW,
            getPuzzleType() == GameMode.JIGSAW && !isPuzzleReady() && !isLocked(),
            isPuzzleReady() && !areAdsLoaded,
        )
    }

    private fun showBanner() {
        // The outer check avoids launching when there is no tray or the banner was already shown.
        if (!bannerShown2 && ::trayInfo.isInitialized) {
            coroutineScope.launch {
                if (interstitialAds.isBannerAllowed()) {
                    // Re-checked after the suspending isBannerAllowed, because another launched
                    // call may have set the flag in the meantime.
                    if (trayInfo.hasBanner() && !bannerShown2) {
                        bannerShown2 = true
                        view?.onPlayFinished()
                    }
                }
            }
        }
    }

    /**
     * Waits for an interstitial to become ready, using the limit passed to awaitReady. On timeout
     * it reports through reportTimeout and stops. When ready, the ad is either scheduled through
     * router2 (needDelay) or shown right away.
     */
    private suspend fun showAlreTecPopup(needDelay: Boolean = true, recheckCooldown: Boolean = false) {
        Logger3.v("INTERSTITIAL_ADS").a("check isReady")

        val reason = InterstitialReason.INTER_REASON_START
        val ew = InterstitialInfo(
            InterstitialLocation.INTER_FROM_LOCATION_GAME,
            reason,
            ReasonWrapper(reason)
        )
        val isReady = interstitialAds.awaitReady(AdFormat2.INTERSTITIAL, 10000)
        if (!isReady) {
            Logger3.v("INTERSTITIAL_ADS").a("wait timeout")
            interstitialAds.reportTimeout(ew)
            return
        }

        // With recheckCooldown, the cooldown is checked again after the wait, because the wait can
        // outlast it.
        if (recheckCooldown && !interstitialAds.checkCooldown(reason, false)) {
            Logger3.v("INTERSTITIAL_ADS").a("skip after isReady: cooldown not passed")
            return
        }

        if (needDelay) {
            router2.scheduleInterstitial(ew)
        } else {
            interstitialAds.show(ew)
        }
    }

    /**
     * trayInfo and norsaTia must be initialized before this runs. Every path ends by emitting
     * finishedSignal, and the popups after the guards run one after another.
     */
    private suspend fun showAfterGamePopups() {
        // The piece count is reported only for unlocked games. The rewards dialog is always shown,
        // even on the paths that return early below.
        if (!isLocked()) reportPieceCount()
        showRewardsDialog(trayInfo.traySize, trayInfo.totalHeight)
        if (isLocked()) {
            finishedSignal.tryEmit(true)
            return
        }
        if (!isInterstitialAllowed()) {
            finishedSignal.tryEmit(true)
            return
        }
        // From here on, each step runs in sequence. Steps that launch their own coroutine, such as
        // showDravaVoPopup, do not delay the steps after them.
        unlockPackageBackgrounds(norsaTia.puzzleId, norsaTia.`package`.packageId)
        showSollaVexFinish()
        subscribeToGameState()
        showDravaVoPopup()
        subscribeToStateStream()
        updateBeldaVex()
        checkVipStatus()
        showRateIt()
        showNoAds()
        observeSubscriptionPlans()
        checkBeldaVexStart()
        finishedSignal.tryEmit(true)
    }

    private suspend fun isInterstitialAllowed(): Boolean {
        return !(completionPending)
    }

    private suspend fun isPuzzleReady(): Boolean {
        return interstitialAds.isReady() && !isLocked()
    }

    private fun invokeCallback3(function: (Any?) -> Unit, params: Any?) {
        function.invoke(params)
    }

  companion object {
    /**
     * The timeout that showBeforeGameInter passes to showInterstitial.
     */
    private const val STEADY_ADS_TIMEOUT = 5000L
  }

  /**
   * Cancelled and reset to null by cancelTimeoutJob when the presenter is cleared.
   */
  private var listenToSubscriptionJob: Job? = null
  private var isScreenReady = false
  private var hasEditorState = false
  /**
   * Recreated in each bindView. Any add before the first bind throws because the property is
   * lateinit.
   */
  private lateinit var disposables: CompositeDisposable
  private var coverInfo: AnalyticsEvent3? = null

  private suspend fun showBeforeGameInter(interReason: InterstitialReason) {
    // The stopwatch brackets only the showInterstitial call; its reading is not used in this
    // method.
    val timer = Stopwatch()
    timer.start()
    showInterstitial(STEADY_ADS_TIMEOUT, interReason)
    timer.stop()
  }

  private fun isCheckpointReached(
    piecesPerCheckpoint: Int,
    checkpointsCount: Int,
    previousPiecesCount: Int,
    currentCheckpoint: Int
  ): Boolean {
    // With a single checkpoint, or once the last one is reached, no further checkpoint is
    // reported. piecesPerCheckpoint must be non-zero for the integer division.
    if (checkpointsCount == 1) return false
    if (currentCheckpoint == checkpointsCount)
      return false
    // Example: 10 pieces per checkpoint and 25 previous pieces give 25/10 = 2. This is false at
    // checkpoint 2 and true at checkpoint 1.
    return previousPiecesCount / piecesPerCheckpoint != currentCheckpoint
  }

  private suspend fun isCustomCoverShown(): Boolean {
    val packageId = norsaTia.getPackage().getPackageId()
    val product = dataController.fetchProduct(packageId)
    // A package with no product counts as not purchased.
    return product?.hasPurchasedState() ?: false
  }

  /**
   * Coins and tickets are always listed. Collect, tournament and season points are listed only
   * when positive, and tournament points also need the tournament to be enabled. Example: coins
   * 50, tickets 0, tournament 5 with the tournament disabled, and season 3 gives coins, tickets
   * and season.
   */
  private fun showRewardsDialog(menuPanelHeight: Int, adViewHeight: Int) {
    val rewards: MutableList<Reward2> = ArrayList()
    rewards.add(createEvent(CurrencyType.COINS, getState().getBrineTix().getCoins()))
    rewards.add(createEvent(CurrencyType.TICKETS, getState().getBrineTix().getTickets()))
    val collectPoints = getState().getBrineTix().getCollectPoints()
    if (collectPoints.getCount() > 0) {
      rewards.add(
        AmountReward(
          CurrencyType.COLLECT_POINTS, collectPoints
        )
      )
    }
    val tournamentPoints = getState().getBrineTix().getTournamentPoints()
    if (getState().getTournamentState().isEnabled() &&
      tournamentPoints.getCount() > 0
    ) {
      rewards.add(
        createEvent(
          CurrencyType.TOURNAMENT_POINTS, tournamentPoints
        )
      )
    }
    val seasonPoints = getState().getBrineTix().getSeasonPoints()
    if (seasonPoints.getCount() > 0) {
      rewards.add(createEvent(CurrencyType.SEASON_POINTS, seasonPoints))
    }
    router2.showRewards(
      rewards = rewards,
      animateBadge = getState().getMedalsState().isEnabled(),
      gameType = router.getPuzzleType(),
      reason = RewardLocation.GAME_SCREEN_REWARD,
      menuPanelHeight = menuPanelHeight,
      adViewHeight = adViewHeight
    )
  }

  private fun cancelTimeoutJob() {
    // Cancels and then clears the reference, so repeated calls are no-ops.
    this.listenToSubscriptionJob?.cancel()
    this.listenToSubscriptionJob = null
  }


  private fun isJigsawMode(): Boolean {
    return getPuzzleType() === GameMode.JIGSAW
  }

  private fun showCheckpointPopup(difficulty: Difficulty2,
      checkpointIndex: Int, pieceX: Float, pieceY: Float) {
    // Points for the difficulty become a checkpoint reward, which is then shown with the tray
    // metrics read inside the coroutine.
    getCoroutineScope().launch {
      val points = getBelviBexState().getPointsForDifficulty(difficulty)
      val reward: RewardValue = getPurchaseHandler().getCheckpointReward(points)
      val reason = RewardLocation.MAGNET_CHECK_POINT
      val reason2 = InterstitialReason.INTER_REASON_CHECKPOINT
      router2.showCheckpoint(
          checkpointIndex, reward,
          pieceX, pieceY,
          trayInfo.getTraySize(),
          trayInfo.getTotalHeight(),
          reason, reason2
      )
    }
  }

  private suspend fun checkImagesForAutoDelete(excludePuzzle: NorsaTia) {
    // Runs off the caller's dispatcher. It deletes the image of the stored current puzzle unless
    // that puzzle equals excludePuzzle; a null current puzzle deletes nothing.
    withContext(DefaultConfigs.getFallbackDefault()) {
      val puzzle = coinsWallet.getCurrentPuzzle()
      if (puzzle != null && puzzle != excludePuzzle) {
        val code = puzzle.getPackage().getPackageId()
        Logger2.log(
            "IMAGE DELETED: code=$code image=" + puzzle.getImageName() + " ")
        getInterstitialAds2().deletePuzzleImage(puzzle)
      }
    }
  }

  private suspend fun isBonusAvailable(): Boolean? {
    // null means the behaviour manager is not running, which keeps that case apart from a limit
    // check that returns false.
    return if (behaviourManager.isRunning()) interstitialLimiter.checkLimit() else null
  }

  private fun showDravaVoPopup() {
    // Launched, so the caller does not wait for the clock check.
    getCoroutineScope().launch {
      if (getClock().check()) {
        router2.showDravaVo()
      }
    }
  }

  private suspend fun checkBeldaVexStart() {
    // prepare runs before getState so the stage read reflects prepared data. The popup opens only
    // at START and only when online.
    progressTracker.prepare()
    val state = progressTracker.getState()
    if (state === GameStage.START && deviceHelper.isNetworkAvailable()) {
      router2.showBeldaVex()
    }
  }

  private fun isJigsawAndLocked(): Boolean {
    return getPuzzleType() === GameMode.JIGSAW && !isLocked()
  }

  private fun updateBeldaVex() {
    // Does nothing unless the collect event is running or paused.
    if (!collectEventManager.isRunning() && !collectEventManager.isPaused()) {
      return
    }
    // The values from consumePoints for progress before and after adding the pending points are
    // compared to detect a crossed level.
    val prevLevel: Int = collectEventManager.consumePoints(collectEventManager.getProgress())
    val newLevel: Int = collectEventManager.consumePoints(collectEventManager.getProgress() + collectEventManager.getPoints())
    // Requires getRewards to be non-null and non-empty; the last entry holds the final threshold.
    val levels: List<EventLevel> = collectEventManager.getRewards()!!
    val lastLevel = levels[collectEventManager.getRewards()!!.size - 1]
    val progress = collectEventManager.getProgress()
    // When below the final threshold, a changed level and a non-null current level show the
    // checkpoint popup instead of adding the points here. Otherwise the pending points are added
    // directly.
    if (progress < lastLevel.getPoints() &&
        prevLevel != newLevel &&
        collectEventManager.getLevel() != null
    ) {
      router2.showCollectEventCheckpoint()
    } else {
      val points: Int = collectEventManager.getPoints()
      collectEventManager.addPoints(points)
    }
  }

  private fun isDailyPuzzle(): Boolean {
    // Only INTERNAL and EXTERNAL packages can be daily, and only when no editor state is present.
    if (norsaTia.getPackage().getPackageType() !== PackageType.INTERNAL &&
        norsaTia.getPackage().getPackageType() !== PackageType.EXTERNAL) {
      return false
    }
    return norsaTia.getPackage().isDailyPackage() && !hasEditorState
  }

  private fun unlockTrayIfLocked() {
    if (isLocked()) flag.setEnabled(false)
  }

  private fun isNotLocked(): Boolean {
    return !isLocked()
  }

  private fun subscribeToStateStream() {
    // Subscribes on the io scheduler and delivers on the main thread; the subscription lives in
    // disposables until onCleared.
    val t = lanviTec.observeExtendedVisible()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    val subscription: Disposable = t.subscribe { visible -> onPurchaseStateChanged(visible) }
    disposables.add(subscription)
  }

  private suspend fun completePuzzle() {
    val meta = norsaTia.getMeta()
    // Creates the difficulty's stats entry if it is missing, so the steps below always have an
    // object to update.
    val stats: DifficultyStats = meta.getCompletenessCreateIfNull(
        router.getDifficulty()
    )
    val save: String? = stats.getSave()
    // The save file is deleted off the caller's dispatcher before the reference is cleared, while
    // its path is still known.
    if (save != null) {
      withContext(DefaultConfigs.getFallbackDefault()) { deleteSaveFile(
          save
      ) }
    }
    stats.setSave(null)
    // Marks the stats completed with the current wall-clock time, then persists them under the
    // puzzle id.
    stats.setCompleted(
        true,
        System.currentTimeMillis()
    )
    coinsWallet.updatePuzzleCompleteness(norsaTia.getId(), stats)
  }

  private suspend fun isCustomCoverReady(): Boolean {
    val packageId = norsaTia.getPackage().getPackageId()
    return customCoverChecker.invoke(packageId)
  }

  private fun onPurchaseStateChanged(visible: Boolean) {
    // Ads reload only when the extended state becomes visible and there is a connection.
    if (visible && NetworkHelper.hasInternetConnection()) {
      router2.reloadAds()
    }
  }

    private var currentBackground: PiecesSortingData? = null
    private var cutPieceCount = 0
    private var isInteractive = false

    private lateinit var adsController: BackgroundsData
    private var isSceneShown = false

    private fun refreshBoosters() {
        getCoroutineScope().launch {
            // After a 500 ms wait, five vibrate calls run 100 ms apart, so the last one starts
            // about 500 + 4 × 100 = 900 ms after launch.
            delay(500L)
            repeat(5) {
                getRewardsResolver().vibrate(20L, 150)
                delay(100L)
            }
        }
    }

    private fun onAchievementsLoaded(list: List<*>) {
        // An empty list shows nothing.
        if (list.isNotEmpty()) {
            router2.showAchievements(list)
        }
    }

    private fun checkCutoutsForDownload(
        difficulty: Difficulty,
        onHaveCutoutForDownload: DataCallback<CutoutFiles>,
        onHaveNoCutoutForDownload: SimpleCallback
    ) {
        // Looks up cutouts for the difficulty on io and hands the result to the given callbacks on
        // the main thread. The disposable is tracked so onCleared ends it.
        val disposable = checkpointRepository.findCutoutsForDownload(difficulty)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .y(
                { cutoutFiles -> onHaveCutoutForDownload.onData(cutoutFiles) },
                ErrorHandler(),
                { onHaveNoCutoutForDownload.call() }
            )
        disposables.add(disposable)
    }

    private suspend fun needInterstitial(interReason: InterReason): Boolean {
        // Checks in order: ads disabled, the first launch after a reward video while ads are
        // enabled, the mediation's own rules, a pending completion, and finally a finished game.
        // Each check can veto the interstitial.
        if (isAdsDisabled()) {
            return false
        }
        if (router.isAdsEnabled() && isAfterRewardVideo && getState().getLaunchCount() == 1) {
            Timber.tag("INTERSTITIAL_ADS").i("skip: StartedAfterRewardVideo")
            return false
        }
        if (!interstitialAds.canShowInterstitial(interReason)) {
            Timber.tag("INTERSTITIAL_ADS").i("skip: delay between ads/start condition/vip/noads")
            return false
        }
        // While completion is pending the interstitial is not shown now
        if (completionPending) {
            onAdSkipped(AdType.INTERSTITIAL, reason = interReason)
            return false
        }
        return getState().getStatus() != GameStatus.GAME_FINISHED
    }

    private fun downloadCutouts(cutoutFilesForDownload: CutoutFiles) {
        // The loading UI and the started hook come before the download subscription, so progress
        // updates always land on a visible loader.
        view?.showCutoutLoading()
        onCutoutDownloadStarted()
        val disposable = checkpointRepository.download(cutoutFilesForDownload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .d0(
                { progress: Float -> view?.setCutoutProgress(progress) },
                ErrorHandler({
                    // Both the error and success handlers end the download state first, then show
                    // either the error or the game scene.
                    onCutoutDownloadFinished()
                    router2.showDownloadError()
                }),
                {
                    onCutoutDownloadFinished()
                    showGameScene(true) { onCutoutsApplied() }
                }
            )
        disposables.add(disposable)
    }

    private fun isStandardPuzzleSource(): Boolean {
        val types = listOf(
            PackageType.INTERNAL,
            PackageType.USER,
            PackageType.EXTERNAL,
            PackageType.COMMUNITY,
            PackageType.LEVELS_MAP,
            PackageType.SINGLE_PUZZLES,
            PackageType.PRODUCT_PICTURES
        )
        // Compares against the parent's type, not the package's type.
        return types.contains(norsaTia.getParent().getType())
    }

    private fun showMedals(medals: List<Medal>) {
        // The state records the medals as shown before the view call, so the record holds even
        // when the view is detached.
        getState().getCompletionState().setMedalsShown(true)
        view?.showMedals(medals, trayInfo.getRows(), trayInfo.getColumns())
    }

    private fun onPostComplete(difficulty: Difficulty, schemeType: SchemeType, isFirstPuzzleCompletion: Boolean) {
        // View updates need an attached view, while BelviBex, score and analytics steps run
        // regardless.
        if (isViewAttached()) {
            view?.showPuzzleCompleted(norsaTia, isEventPuzzle())
            showShareButton(true)
            showNextButton(true)
            if (norsaTia.isLastInPack()) {
                showPackButton(true)
            }
        }
        if (norsaTia.hasBelviBex() && !norsaTia.isLastInPack()) {
            router2.openBelviBex(norsaTia, trayInfo.getRows(), trayInfo.getColumns())
        }
        // The score is computed in a coroutine, so the completion result appears after the
        // synchronous steps below have run.
        getCoroutineScope().launch {
            val score = scoreCalculator.calculate().toInt()
            showCompletionResult(
                SchemeTypeHelper.getDefaultSchemeType(difficulty),
                schemeType,
                gameTimer.getElapsedTime(),
                isFirstPuzzleCompletion,
                cutPieceCount,
                score,
                router.getMode(),
                isOfferAvailable(),
                isRewardAvailable()
            )
        }
        // Demo puzzles skip all analytics, event and pack-completion dispatches.
        if (!norsaTia.isDemo()) {
            analyticsTracker.onPuzzleCompleted()
            eventBus.onPuzzleCompleted()
            if (analyticsTracker.getOffers().isEmpty()) {
                emptyTrayAction.invoke()
            }
            lanviTec.onPuzzleCompleted()
            if (isEventPuzzle()) {
                adsController2.onPuzzleCompleted()
                updateEventProgress()
            }
            eventDispatcher.onEvent(
                PuzzleCompletedEvent(norsaTia, difficulty, achievementSet, isFirstPuzzleCompletion)
            )
            val parent = norsaTia.getParent()
            // The pack event follows the puzzle event, so listeners see the puzzle completion
            // first.
            if (parent.isFullyCompleted()) {
                eventDispatcher.onEvent(PackCompletedEvent(parent))
            }
            getCoroutineScope().launch {
                val count = coinsWallet.countPuzzles(
                    PackageFilter(),
                    arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
                )
                eventDispatcher.onEvent(PuzzlesCountEvent(count))
            }
            christmasAdventManager.onPuzzleCompleted(norsaTia.getParent())
        }
    }

    private fun checkMissions() {
        // Missions are evaluated on io. The missions screen opens on the main thread only if some
        // are completed or new.
        val disposable = Single.fromCallable {
            val missions = achievementChecker.getMissions()
            achievementChecker.hasCompletedMissions(missions) || achievementChecker.hasNewMissions(missions)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .D { hasMissions: Boolean ->
                if (hasMissions) {
                    router2.openMissions()
                }
            }
        disposables.add(disposable)
    }

    private fun onEventUpdated(update: EventUpdate) {
        view?.updateEvent(update.value())
    }

    private fun refreshPuzzleIfChanged(previous: Int, current: Int) {
        // Refreshes only when the value changed and a view is attached.
        if (previous != current && isViewAttached()) {
            view?.refreshPuzzle(norsaTia)
        }
    }

    /**
     * Registered with interstitialAds in bindView and removed in onCleared.
     */
    private val adsListener: AdsMediation.Listener

    override fun setStarted(started: Boolean) {
        // In GAME, only a start of true is reported; GAME_FINISHED reports completion by puzzle
        // id, and any other status does nothing.
        when (getState().gameStatus) {
            GameStatus.GAME -> if (started) continueManager.onStarted(norsaTia, router.sourceStartPuzzle)
            GameStatus.GAME_FINISHED -> continueManager.onFinished(norsaTia.id)
        }
    }

    override fun showTutorial() {
        coroutineScope.launch {
            // The !! throws if the puzzle is not found. norsaTia is assigned first because every
            // later step reads it.
            norsaTia = repository.loadPuzzleInPackage(router.packageId, router.puzzleId)!!
            interstitialPending = checkBeldaVexState()
            initTrayInfoDelegate()
            loadPuzzleForInfo(norsaTia)
            awaitSubscriptionCheck()

            // Ads load here only if they were not already loaded.
            if (!areAdsLoaded) adsSession.load()
            pendingCutoutInfo = loadPendingCutoutInfo()

            downloadState = gameSettings.getDownloadState(norsaTia, puzzleType)
            currentBackground = repository2.getSettings(router.difficulty)
            view?.onMediaInfoChanged(trayInfo)
            finishGame()
            view?.onItemRemoved(norsaTia)
            onScenePopulated()
            loadPuzzle()
        }
    }

    override fun hideTutorial() {
        // The saved background is applied only with a view attached.
        if (isViewAttached()) {
            applySavedBackground()
        }
    }

    override fun showPauseDialog() {
        router2.pause()
    }

    override fun onPiecePlaced(rightPlacedPieces: Int, pX: Float, pY: Float, droppedInRightPlaceEffectsToPlay: DroppedInRightPlaceEffectsToPlay?) {
        playDropEffects(droppedInRightPlaceEffectsToPlay)
        val difficulty = router.difficulty
        // Stars update only in locked games, using the star count of the router's difficulty.
        if (isLocked()) updateStars(rightPlacedPieces = rightPlacedPieces, levelStarsCount = difficulty.difficultyLevel.starsCount)
        if (!areAdsLoaded) onPiecesPlaced(rightPlacedPieces, pX, pY)
    }

    override fun showPuzzleScheme(puzzle: GameConfig, schemeType: SchemeType) {
        // The synchronous part runs first. Setting GAME_FINISHED here makes needInterstitial
        // return false for anything checked afterwards.
        gameTrack.finish()
        getState().gameStatus = GameStatus.GAME_FINISHED
        cancelPendingWork()
        view?.onPlayingChanged(false)

        if (!appSettings.isFirstPuzzleCompleted()) appSettings.markFirstPuzzleCompleted()
        hideConfirm()
        if (!norsaTia.isUserPuzzle) appSettings.incrementRateItSolvedPuzzles()

        val difficulty = router.difficulty
        // Captured before the coroutine, since later completion steps may mark the puzzle's
        // progress completed.
        val isFirstPuzzle = !norsaTia.progress.isCompleted

        coroutineScope.launch {
            // Set first in the coroutine, so every later step sees whether completion is pending.
            completionPending = sollaVexManager.isDecorAvailable(norsaTia)
            loadPuzzleEvent()
            awaitLoadingDone()
            runCompletionEvents()
            runRecipeEvent()
            refreshPosition()
            runSollaVex()
            initSeasonStateDelegate()
            runStatisticsUpdate()
            updateGameState()
            // The game state refresh is skipped while interstitials are blocked.
            if (!isInterstitialBlocked()) refreshGameState()
            loadNextPuzzles()
            runMissionsSolve()
            sessionController.completeSession()
            adManager.submitPuzzle(norsaTia)
            runRewardEvents()
            achievementChecker.reset()
            // Runs last, after sessions, rewards and achievements have been handled.
            applyDifficultyChange(difficulty, schemeType, isFirstPuzzle)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Mirrors bindView: the listener comes off and the subscriptions end before the timer jobs
        // are cancelled.
        interstitialAds.removeListener(adsListener)
        disposables.clear()
        cancelTimer()
        cancelTooSlowTimer()
        cancelTimeoutJob()
    }

    override fun showRating(rating: Int) {
        router2.rate(rating)
    }

    override fun setSoundOn(value: Boolean) {
        coinRewardService.setEnabled(value)
    }

    override fun showBanner(container: ViewGroup, bannerOrientation: Orientation) {
        // Launched, so the banner is added to the container after this call returns.
        coroutineScope.launch {
            Logger.log("banner: add to container")
            val event = BannerInfo(CollectionSource.GAME, null)
            interstitialAds.show(container, bannerOrientation, event = event)
        }
    }

    override fun hideBanner() {
        flag.setVisible(false)
    }

    override fun showGameOver() {
        coroutineScope.launch {
            flag.completeCircleTutorial()
        }
    }

    override fun showWinDialog() {
        adsMediation.show()
    }

    override fun bindView(view: GameView) {
        super.bindView(view)
        // A fresh container on each bind, since onCleared cleared the previous one. The
        // subscriptions below all rely on it.
        disposables = CompositeDisposable()
        interstitialAds.addListener(adsListener)
        disposables.add(achievements.getSubject().subscribe { event -> handleEvent(event) })
        disposables.add(achievementChecker.getMissionsFlow().subscribe { event -> launchOnEvent(event) })
        subscribeToEvents()
        subscribeToPurchases()
        listenToSubscriptionNewPlans()
    }

    override fun hideUnlock() {
        flag.hide(isLocked())
    }

    override fun showShop() {
        router2.showShop(router.puzzleId)
        analytics.trackButtonPressed("ShareButton")
    }

    override fun showHint() {
        gameTrack.useHint()
    }

    override fun setDifficulty(difficultyLevel: DifficultyLevel) {
        // Records that the zoom dialog was shown for this level before dismissing the flag.
        appSettings.setZoomDialogShownFor(difficultyLevel, true)
        flag.setDismissed()
    }

    override fun setMusicOn(value: Boolean) {
        appSettings.setSettingsMusic(value)
        // The toggle gets the matching call and value for each state.
        if (value) {
            bannerAdsToggle.onMusicOn(true)
        } else {
            bannerAdsToggle.onMusicOff(false)
        }
    }

    override fun hideShop() {
        closeHandler.onClose()
    }

    override fun setVibrationOn(value: Boolean) {
        // The setting is stored before the toggle is told, so anything reading settings during the
        // notification sees the new value.
        appSettings.setSettingsVibration(value)
        bannerAdsToggle.onVibrationChanged(value)
    }
}
