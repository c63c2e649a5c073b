package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter for puzzle game screen.
 */
internal class GamePresenterImpl(
  private val state: GameState,
  private val router: PuzzleStartParams,
  private val router2: GameRouter,
  private val analytics2: PuzzleOfferProvider,
  private val interstitialLimiter: StartConditionsInteractor,
  private val analyticsTracker2: RateItManager,
  private val coinsWallet: PuzzleRepository3,
  private val adsController2: SessionController,
  private val hintManager: ImagesDownloadManager,
  private val lanviTec: LanviTec,
  private val adDisableOfferEventProvider: AdsMediation,
  private val bannerController: SubscribeManager,
  private val collectEventManager: GameBoostController,
  private val flag: TutorialInteractor,
  private val behaviourManager: PlayerController2,
  private val addBrineTix: BrineTixAdder,
  private val adManager: SubjectProvider2,
  private val achievements2: Achievements,
  private val checkpointRepository: CutoutRepository,
  private val coinRewardService: VibrationController,
  private val bannerAdsToggle: SoundManager,
  private val achievementTracker: MoneyboxOfferManager,
  private val boostsManager: BoostsManager,
  private val boostsAnalyticsManager: BoostsAnalytics,
  private val deviceHelper: DeviceHelper,
  private val customCoverChecker: PackageCodeValidator,
  private val sollaVexManager: GameStorage,
  private val progressTracker: BeldaVexManager,
  private val dataController: ShopRepository
) : BasePresenter<GameView>(), PuzzleView2 {

  private var listenToSubscriptionJob: Job? = null
  private var isScreenReady = false
  private var hasEditorState = false
  private lateinit var norsaTia: NorsaTia
  private lateinit var disposables: CompositeDisposable
  private var coverInfo: AnalyticsEvent3? = null

  private suspend fun showBeforeGameInter(interReason: InterstitialReason) {
    val timer = Stopwatch()
    timer.start()
    showInterstitial(STEADY_ADS_TIMEOUT, interReason)
    timer.stop()
  }

  /**
   * True only when whole checkpoints passed (integer division) differs from the current
   * checkpoint; e.g. 10 pieces per checkpoint, 25 previous pieces gives 2, so current checkpoint 1
   * returns true.
   */
  private fun isCheckpointReached(
    piecesPerCheckpoint: Int,
    checkpointsCount: Int,
    previousPiecesCount: Int,
    currentCheckpoint: Int
  ): Boolean {
    // A puzzle with a single checkpoint never triggers one.
    if (checkpointsCount == 1) return false
    // Once the final checkpoint is current, none are reported.
    if (currentCheckpoint == checkpointsCount)
      return false
    return previousPiecesCount / piecesPerCheckpoint != currentCheckpoint
  }

  /**
   * False when no product exists for the package.
   */
  private suspend fun isCustomCoverShown(): Boolean {
    val packageId = norsaTia.getPackage().getPackageId()
    val product = dataController.fetchProduct(packageId)
    return product?.hasPurchasedState() ?: false
  }

  /**
   * Coins and tickets are always listed, even at zero; other rewards only when positive, and
   * tournament points only when the tournament is enabled.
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

  /**
   * Clearing the reference makes a repeated call a no-op.
   */
  private fun cancelTimeoutJob() {
    this.listenToSubscriptionJob?.cancel()
    this.listenToSubscriptionJob = null
  }


  private fun isJigsawMode(): Boolean {
    return getPuzzleType() === GameMode.JIGSAW
  }

  private fun showCheckpointPopup(difficulty: Difficulty2,
      checkpointIndex: Int, pieceX: Float, pieceY: Float) {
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

  /**
   * Only the current puzzle's image is deleted, and never when it equals the excluded puzzle.
   */
  private suspend fun checkImagesForAutoDelete(excludePuzzle: NorsaTia) {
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

  /**
   * Null means the controller is not running; false means the limit check failed.
   */
  private suspend fun isBonusAvailable(): Boolean? {
    return if (behaviourManager.isRunning()) interstitialLimiter.checkLimit() else null
  }

  private fun showDravaVoPopup() {
    getCoroutineScope().launch {
      if (getClock().check()) {
        router2.showDravaVo()
      }
    }
  }

  private suspend fun checkBeldaVexStart() {
    // State is read only after prepare has run.
    progressTracker.prepare()
    val state = progressTracker.getState()
    // The season pass is shown only at the START stage with a network connection.
    if (state === GameStage.START && deviceHelper.isNetworkAvailable()) {
      router2.showBeldaVex()
    }
  }

  private fun isJigsawAndLocked(): Boolean {
    return getPuzzleType() === GameMode.JIGSAW && !isLocked()
  }

  /**
   * Does nothing unless the event is running or paused.
   */
  private fun updateBeldaVex() {
    if (!collectEventManager.isRunning() && !collectEventManager.isPaused()) {
      return
    }
    // Levels are compared before and after the pending points, so a level change can be detected.
    val prevLevel: Int = collectEventManager.consumePoints(collectEventManager.getProgress())
    val newLevel: Int = collectEventManager.consumePoints(collectEventManager.getPoints())
    val levels: List<EventLevel> = collectEventManager.getRewards()!!
    val lastLevel = levels[collectEventManager.getRewards()!!.size - 1]
    val progress = collectEventManager.getProgress()
    // The checkpoint screen is shown only when the level changes below the last level's points and
    // a level exists; otherwise the points are added directly.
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

  /**
   * Only INTERNAL and EXTERNAL packages can count as daily, and never while an editor state is
   * present.
   */
  private fun isDailyPuzzle(): Boolean {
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

  /**
   * Work runs on the IO scheduler and results arrive on the main thread; the subscription is kept
   * in disposables, which must be initialized first.
   */
  private fun subscribeToStateStream() {
    val t = lanviTec.observeExtendedVisible()
        .g0(Schedulers.io())
        .V(MainThreadScheduler.getMainThreadScheduler())
    val subscription: Disposable = t.b0 { visible -> onPurchaseStateChanged(visible) }
    disposables.add(subscription)
  }

  /**
   * The save file is deleted before the save reference is cleared, so the path is still known; the
   * stats are persisted last.
   */
  private suspend fun completePuzzle() {
    val meta = norsaTia.getMeta()
    val stats: DifficultyStats = meta.getCompletenessCreateIfNull(
        router.getDifficulty()
    )
    val save: String? = stats.getSave()
    if (save != null) {
      // File deletion runs on the fallback dispatcher, not the caller's context.
      withContext(DefaultConfigs.getFallbackDefault()) { deleteSaveFile(
          save
      ) }
    }
    stats.setSave(null)
    // Completion is stamped with the current wall-clock time in milliseconds.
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

  /**
   * Ads are reloaded only when visible and connected.
   */
  private fun onPurchaseStateChanged(visible: Boolean) {
    if (visible && NetworkHelper.hasInternetConnection()) {
      router2.reloadAds()
    }
  }

  companion object {
    private const val STEADY_ADS_TIMEOUT = 5000L
  }


}
