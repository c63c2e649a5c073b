/*
 * Presenter for the puzzle game screen. It takes callbacks from the view through its PuzzleView2
 * overrides and turns them into router navigation, ad and interstitial decisions, reward and
 * mission bookkeeping, achievement posts, background selection and saving of progress.
 * Screen-level flags live in the shared GameState `state`, and the presenter keeps its own
 * counters and sets such as lastRightPlacedPieces and the used-boost sets. Rx subscriptions go
 * through `disposables`, and async steps run in the coroutine scopes from BasePresenter2. The
 * lateinit fields (norsaTia, disposables, trayInfo, backgroundsData, tutorialSettings and others)
 * must be assigned before any method that reads them runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import app.game.board.PieceGroup
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import com.rentania.mpuzzle.android.activities.navigation.DialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.delay
import java.io.File
import kotlin.NoWhenBranchMatchedException
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import dagger.internal.Provider
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import achievement.PiecesType
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.BrineTixCalculator
import com.rentania.mpuzzle.android.GameTrack
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix
import com.rentania.mpuzzle.android.interactor.AnalyticsGameInteractor
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.missions.MissionOperation
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.utils.Callback
import moneybox2.MoneyboxOfferManager
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.PromoType
import achievement.AchievementPiecesEvent
import com.evrito.deviceid.network.Data
import com.evrito.feature.backgrounds.domain.Background
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import ads.InterstitialReason
import boosts.MagnetTrayState
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.BrineTix
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import app.continuation.PuzzleContinueStore
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import ads.RewardLocation
import app.download.ImageDownloader
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.PaywallSource
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.GameState
import com.rentania.mpuzzle.android.PuzzleStartParams

class GamePresenter(
    coroutineScope: CoroutineScope,
    private val state: GameState,
    popupQueueState: DialogState?,
    private val gameParameters: PuzzleStartParams,
    private val router: GameRouter,
    private val nextOfferInteractor: PuzzleOfferProvider,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val braneDorManager: OfferRepository,
    private val rateItManager: RateItManager,
    private val dravaVoManager: StartConditionsController,
    private val packagesRepository: PuzzleRepository3,
    private val completedPacksManager: SessionController,
    private val continueManager: PuzzleContinueStore,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val cloudInteractor: PuzzlePackageRepository,
    private val recentImagesInteractor: PuzzleSource,
    private val imagesDownloadManager: ImageDownloader,
    private val lanviTec: LanviTec,
    private val adsMediation: AdsMediation,
    private val subscribeManager: SubscriptionManager,
    private val vipAccountStorage: VipAccountStorage,
    private val analyticsGameInteractor: AnalyticsGameInteractor,
    private val appSettings: GameSettings,
    private val appDataStore: AsyncSettings,
    private val permissionInteractor: PermissionRequestHandler,
    private val collectEventManager: GameBoostController,
    private val isFirstLoad: Boolean,
    private val offersManager: PurchaseState,
    private val levelManager: LevelProgressRepository,
    private val ticketsRewardInteractor: TicketsRewardInteractor,
    private val missionsManager: MissionManager,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val settingsMenuAnalyticsTracker: ApiService,
    private val rewardCalculator: RewardCalculator,
    private val brineTixCalculator: BrineTixCalculator,
    private val gameTutorialManager: GameTutorialManager,
    private val tutorialInteractor: TutorialInteractor,
    private val puzzleSaver: Provider,
    private val recipeEventManager: RecipeEventService,
    private val rewardsManager: RewardsManager,
    private val behaviourManager: BehaviourConfig,
    private val addBrineTix: AddBrineTix,
    private val medalsInteractor: MedalsInteractor,
    private val gameSoundManager: GameMergeController,
    private val trayHelper: TrayLayoutFactory,
    private val gameTrack: GameTrack,
    private val gameLaunchEventProvider: SubjectProvider2,
    private val subscriptionNewPlansEventsProvider: SubscriptionNewPlansEventsProvider,
    private val checkpointManager: CheckpointManager2,
    private val cutoutsManager: CutoutRepository,
    private val vibrationController: VibrationController,
    private val musicManager: SoundManager,
    private val moneyboxOfferManager: MoneyboxOfferManager,
    private val tournament: TournamentManager,
    private val emailSubscriptionManager: EmailSubscriptionManager,
    private val achievementsManager: AchievementsManager,
    private val christmasAdventManager: Auth,
    private val boostsManager: BoostsManager,
    private val boostsAnalyticsManager: BoostsAnalyticsManager,
    private val adSettings: AdController2,
    private val deviceHelper: DeviceHelper,
    private val appInstallTimeProvider: LongValueProvider,
    private val piecesSortingDataFactory: DifficultyProvider2,
    private val refreshBraneDorPrice: Action3,
    private val isPackPurchasedByMoneyUseCase: PackageCodeValidator,
    private val sollaVexManager: GameStorage,
    private val beldaVexManager: BeldaVexManager,
    private val backgroundsManager: BackgroundStore,
    private val dataController: ShopRepository,
) : BasePresenter2<PlaybackListener>(coroutineScope), PuzzleView2 {
    // The puzzle being played. Nearly every method reads it, and onPuzzleImageDownloadFinish
    // changes it in place instead of replacing it, so every reference keeps seeing the same
    // instance.
    private lateinit var norsaTia: NorsaTia
    private var isRestored: Boolean = false
    private var isInteractive: Boolean = false
    // Used as a cut-piece counter; the code shown only declares it.
    private var cutPieceCount: Int = 0

    private var hasEditorState = false
    private var isPurchaseFlowActive = false

    // High-water mark of correctly placed pieces. restoreSave seeds it from a save, and
    // onPiecesPlaced only ever raises it, so a checkpoint popup is considered only when the count
    // passes the highest value seen so far.
    private var lastRightPlacedPieces = 0
    // Boost types already reported during this presenter's life. setHintsOn and setPauseOn add
    // EDGES and GHOST at most once each, and they post the whole set, not only the new entry.
    private val achievementSet: MutableSet<BoostType> = HashSet()
    private val finishedSignal: Subject<Boolean> = BehaviorSubject.create()
    // Collects the Rx subscriptions made here. It must be initialised before any method that calls
    // disposables.add runs.
    private lateinit var disposables: CompositeDisposable
    private var savedProgress: SavedProgress? = null
    private lateinit var gameField: GameField
    private lateinit var trayInfo: TrayInfo
    private lateinit var sessionData: SessionData
    private var coverInfo: AnalyticsEvent3? = null
    private var listenToSubscriptionJob: Job? = null
    private var pendingOffer: Disposable? = null
    private var pendingPopup: Disposable? = null
    private var completionPending = false
    private var isClosing = false
    // Extends the base ad listener and adds one step: when the shown ad is an interstitial,
    // isPurchaseFlowActive is set. Other formats only get the base behaviour.
    private val adsListener: AdsMediation.AdListener = object : AdsMediation.AdEventListener() {
        override fun onAdShown(format: AnalyticsAdType, info: AdItemInfo?) {
            super.onAdShown(format, info)
            if (format == AnalyticsAdType.INTERSTITIAL) {
                isPurchaseFlowActive = true
            }
        }
    }

    // Hands the possibly null popup queue state to the router at construction, before any dialog
    // can be queued.
    init {
        router.setPopupQueueState(popupQueueState)
    }

    // Ignores download events for any puzzle other than the current one. FINISHED re-reads the
    // puzzle from packagesRepository on the io scheduler and delivers it on the main thread. ERROR
    // stops the timer, and queued or in-progress states do nothing.
    private fun onImageDownloadState(imageDownloadModel: DownloadImage) {
        if (imageDownloadModel.puzzleId != norsaTia.id) {
            return
        }

        when (imageDownloadModel.order) {
            OrderStatus.FINISHED -> {
                disposables.add(
                    packagesRepository.observePuzzle(imageDownloadModel.puzzleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .D(::onPuzzleImageDownloaded),
                )
            }

            OrderStatus.ERROR -> cancelTimer()
            OrderStatus.IN_ORDER, OrderStatus.IN_PROGRESS -> Unit
        }
    }

    // If nextOfferInteractor returns an offer for this puzzle, the result is that single offer in
    // a list. A null result falls back to getNextPuzzlesDefault.
    private suspend fun getNextPuzzlesStories(): List<BelviBexItem> =
        nextOfferInteractor.loadPuzzle(norsaTia)?.let(::listOf) ?: getNextPuzzlesDefault()

    // The decor event takes priority, then the collect event, then the recipe event.
    private suspend fun requestEventAnalyticsData(): AnalyticsEvent3? {

        // A decor event counts only when the manager says one is active and getActiveEvent also
        // returns it. If that returns null, the method goes on to the collect check.
        if (sollaVexManager.isEventActive()) {
            val activeDecor = sollaVexManager.getActiveEvent()
            if (activeDecor != null) {
                return AnalyticsEvent3(
                    category = AnalyticsCategory.DECOR,
                    name = activeDecor.getEventId(),
                )
            }
        }

        if (collectEventManager.isEventActive()) {
            return AnalyticsEvent3(
                category = AnalyticsCategory.COLLECT,
                name = collectEventManager.getEventId()!!,
            )
        } else {
            // The recipe event is only consulted when no collect event is active, and only an
            // open-ended recipe event yields analytics data. Otherwise the method returns null.
            val event = recipeEventManager.observeEvent().c()
            if (event?.isOpenEnded() == true) {
                return AnalyticsEvent3(
                    category = AnalyticsCategory.RECIPE,
                    name = event.getName(),
                )
            }
        }
        return null
    }

    // The checkpoint index is the integer quotient of placed pieces by pieces per checkpoint. For
    // example, 52 pieces at 25 per checkpoint gives checkpoint 2. isCheckpointReached compares
    // that index against the previous high-water mark to decide on the popup.
    private fun onPiecesPlaced(rightPlacedPieces: Int, pX: Float, pY: Float) {
        val difficulty = gameParameters.difficulty

        if (checkpointManager.isEnabled(difficulty)) {
            // Counts equal to or below the last recorded value are ignored entirely, so a repeated
            // or smaller count never shows a popup or moves the mark down.
            if (rightPlacedPieces > lastRightPlacedPieces) {
                val piecesPerCheckpoint = checkpointManager.getPiecesPerCheckpoint(difficulty)
                val checkpointsCount = checkpointManager.getCheckpointsCount(difficulty)
                val currentCheckpoint = calculateCheckpoint(rightPlacedPieces, piecesPerCheckpoint)

                if (isCheckpointReached(
                        piecesPerCheckpoint,
                        checkpointsCount,
                        lastRightPlacedPieces,
                        currentCheckpoint,
                    )
                ) {
                    showCheckpointPopup(difficulty, currentCheckpoint, pX, pY)
                }

                // Updated after the popup decision so that isCheckpointReached still sees the
                // previous count for this step.
                lastRightPlacedPieces = rightPlacedPieces
            }
        }
    }

    companion object {}

    // Holds the event timer; it must be assigned before use.
    private lateinit var eventTimer: EventTimer

    // Текущая загрузка картинки паззла
    private var imageDownloadDisposable: Disposable? = null

    // Заводит нулевую запись прогресса для текущей сложности, если её ещё нет
    private suspend fun saveCompletness() {
        val difficulty = gameParameters.difficulty
        if (norsaTia.completeness.getResult(difficulty) == null) {
            norsaTia.completeness.setScore(difficulty, 0)
            norsaTia.completeness.setTime(difficulty, 0)
            // Persisted only when the record was just created, so repeated calls never overwrite
            // an existing score or time.
            puzzleDao.saveCompleteness(norsaTia.completeness)
        }
    }

    // Disposes the running download first. It then copies only the image path onto the existing
    // norsaTia, and shows the image if a view is attached.
    private fun onPuzzleImageDownloadFinish(downloadedPuzzle: NorsaTia) {
        disposeImageDownload()
        norsaTia.imagePath = downloadedPuzzle.imagePath
        view?.showPuzzleImage(norsaTia.imagePath)
        Logger.log("onPuzzleImageDownloadFinish")
    }

    private fun handleSollaVex() {
        viewScope.launch {
            // When decor is disabled the coroutine returns here, so onDecorHandled is not called
            // in that case.
            if (!isDecorEnabled()) {
                return@launch
            }
            decorInteractor.loadDecor(norsaTia.puzzleId)
            val decor = decorInteractor.getNewDecor()
            if (decor != null) {
                if (decor.isNew()) {
                    // Экран декора открывается после закрытия текущих диалогов
                    val disposable = dialogsClosed.subscribe { router.showDecor() }
                    disposables.add(disposable)
                }
            }
            // Reached whether or not a decor was found or was new, as long as decor is enabled.
            onDecorHandled()
        }
    }

    // Восстанавливает награду и медали после пересоздания экрана
    private fun restoreDialogs() {
        // The reward dialog is only re-opened while the reward is still marked pending.
        if (getState().reward.isPending) {
            showReward()
        }
        if (getState().medalsState.isShown) {
            showMedals(getState().medalsState.medals)
            // After showMedals re-adds the saved medals, the view's medals are set hidden.
            view?.setMedalsVisible(false)
        }
    }

    // Secret puzzles report SECRET_PUZZLE instead of SOLVE_PUZZLE. The puzzle's missions are
    // loaded before the single ADD-by-1 event, so the event is checked against this puzzle's
    // missions.
    private suspend fun handleMissionsPuzzleSolve() {
        val ac = achievementChecker
        val type = if (norsaTia.isSecret) ActionType.SECRET_PUZZLE
        else ActionType.SOLVE_PUZZLE
        ac.loadPuzzleMissions(norsaTia)
        ac.onEvent(MissionEvent(PuzzleSpec(type, gameParameters.difficulty), MissionOperation.ADD, 1, norsaTia))
    }

    // Восстанавливает открытые панели без анимации и настройки вида
    private fun restoreViewState() {
        if (getState().isPauseMenuShown) {
            showPauseMenu(false)
        }
        if (getState().isSettingsShown) {
            showSettings(false)
        }
        if (getState().isBackgroundsPanelShown) {
            showBackgroundsPanel(false)
        }
        if (getState().isPreviewShown) {
            showPreview(false)
        }
        // Controls stay disabled once the phase is GAME_FINISHED. The sound, music, shadow,
        // rotation and banner settings are taken again from their stores on every restore, not
        // from GameState.
        view?.setControlsEnabled(getState().phase != GamePhase.GAME_FINISHED)
        view?.setSoundEnabled(appSettings.isSoundEnabled())
        view?.setMusicEnabled(appSettings.isMusicEnabled())
        view?.setShadowEnabled(appSettings.isShadowEnabled())
        view?.setRotationEnabled(appSettings.isRotationEnabled())
        view?.setBannerShown(bannerState.isShown())
    }

    // Builds one ADD mission event per merge, whose amount is the number of pieces joined in that
    // merge.
    private fun createConnectPiecesEvent(mergeInfo: MergeInfo, norsaTia: NorsaTia, difficulty: Difficulty): Completable =
        achievementChecker.onEventCompletable(
            MissionEvent(PuzzleSpec(ActionType.CONNECT_PIECES, difficulty), MissionOperation.ADD, mergeInfo.count, norsaTia)
        )

    private fun handleRecipeEvent() {
        viewScope.launch {
            val progress = puzzleProgress.getProgress()
            val recipe = withContext(Dispatchers.IO) {
                runCatching { findRecipe(progress) }
            }.getOrNull() ?: return@launch
            if (canShowRecipe()) {
                val disposable = dialogsClosed.subscribe { router.showRecipe(recipe.id) }
                disposables.add(disposable)
            }
        }
    }

    // Nothing happens until the Completable is subscribed. The DAO write then runs on the
    // subscribing scheduler, and an exception it throws reaches subscribers as onError.
    private fun updateCompleteness(idNorsaTia: Long, completeness: PuzzleCompleteness.Data): Completable {
        return Completable.create { emitter ->
            puzzleDao.updateCompleteness(idNorsaTia, completeness)
            emitter.onComplete()
        }
    }

    // Clearing the field after disposing makes a second call do nothing.
    private fun disposeImageDownload() {
        if (imageDownloadDisposable != null) {
            imageDownloadDisposable!!.dispose()
            imageDownloadDisposable = null
        }
    }

    // События миссий о соединённых кусках выполняются строго по очереди
    private fun createConnectPiecesEvents(mergeInfo: List<MergeInfo>, norsaTia: NorsaTia, difficulty: Difficulty): Completable {
        val events = ArrayList<Completable>()
        for (info in mergeInfo) {
            events.add(createConnectPiecesEvent(info, norsaTia, difficulty))
        }
        // concatArray subscribes to each event only after the previous one completes, and an error
        // stops the remaining ones. An empty merge list completes at once.
        return Completable.concatArray(*events.toTypedArray())
    }

    private fun handleBeldaVex() {
        viewScope.launch {
            val reward = getState().solveResult.beldaVexReward
            // Only a positive point count is added, always with source PUZZLE.
            if (reward.points > 0) {
                beldaVexController.addPoints(reward.points, PointsSource.PUZZLE)
            }
        }
    }

    // Заменяет заглушку медали на полученную за решение; без неё заглушка убирается
    private fun replacePendingMedal() {
        val medals = getState().medalsState.medals
        val index = medals.indexOfFirst { it is Medal.Pending }
        // With no Pending placeholder in the list, the method does nothing.
        if (index != -1) {
            val medal = iconProvider.getMedal(getState().solveResult.medalResult.medalType, false, false)
            if (medal != null) {
                medals[index] = medal
                // The early return happens only with an attached view. When no view is attached,
                // or no medal comes back from the icon provider, control reaches removeMedal for
                // that index.
                view?.let {
                    it.updateMedal(index, medal)
                    return
                }
            }
            removeMedal(index)
        }
    }

    private fun handleMergeMissions(mergeInfo: List<MergeInfo>) {
        // The mission chain runs on the io scheduler. Its disposable is kept in `disposables`, so
        // disposing the composite stops any events still queued.
        val disposable = createConnectPiecesEvents(mergeInfo, norsaTia, gameParameters.difficulty)
            .subscribeOn(Schedulers.io())
            .subscribe()
        disposables.add(disposable)
    }

    // Boosts consumed in this session. useMagnet adds MAGNET here.
    private val usedBoosters: MutableSet<BoostType> = mutableSetOf()
    private var currentBackground: PiecesSortingData? = null
    private lateinit var adsController: BackgroundsData
    // Chooses the coin source in initBrineTix and the interstitial path in maybeShowInterstitial,
    // and is sent as a flag with play-time and completion analytics.
    private var areAdsLoaded = false

    private fun handleTournament() {
        scope.launch {
            val gr = state.gameRewards.tournament
            // No tournament reward means no score request and no popup.
            if (gr.amount <= 0) return@launch
            val topPlayers = isEventActiveFor()
            val sd = withContext(Dispatchers.IO) {
                runCatching { tournamentScoreRequest(gr) }
            }.getOrNull() ?: return@launch
            state.tournamentState.updatePosition(sd.position)
            if (loadPuzzleDecor()) {
                disposables.add(
                    loadingFlag.subscribe {
                        // Evaluated each time loadingFlag emits, after updatePosition has already
                        // run. The popup opens when top players apply or when the new position is
                        // lower than bestPosition.
                        if (topPlayers || sd.position < state.tournamentState.bestPosition) router.showTournamentProgress()
                    }
                )
            }
        }
    }

    private fun showInterstitial(format: AdFormat2, rewardLocation: RewardLocation? = null, interReason: InterstitialReason? = null) {
        // Only logs an interstitial ad event with placement PACK_PAID and the given location and
        // reason; no ad is shown by this overload.
        evritoAnalyticsManager.logAdEvent(AdFormat2.INTERSTITIAL, rewardLocation, interReason, null, AdPlacement.PACK_PAID, null)
    }

    private suspend fun updateMissionMedal() {
        val medals = state.completionScreen.medals
        // Only a ValueRangeProgress medal is replaced. Without one the method returns before
        // loading anything.
        val index  = medals.indexOfFirst { it is MedalData.ValueRangeProgress }
        if (index == -1) return

        val mission = authInteractor.loadMissionMedal(false)

        if (mission != null) {
            medals[index] = mission
            // The elvis operator makes resetMedal run when no view is attached. A null mission
            // medal also leads to resetMedal.
            view?.updateMedal(index, mission) ?: resetMedal(index)
        } else {
            resetMedal(index)
        }
    }

    private suspend fun saveGameState() {
        val reward = state.gameRewards
        // Hands the rewards currently in GameState, with the puzzle and difficulty, to
        // behaviourManager.
        behaviourManager.addRewards(reward, norsaTia, gameParameters.difficulty)
    }

    private fun disableHintPopup() {
        state.completionScreen.hintEnabled = false
        view?.onPlaybackReset()
    }

    // Order of steps: consume the boost, record it as used, stop playback, reset hints and post
    // the achievement. Then mark the magnet on this difficulty's completeness and persist that
    // record.
    private suspend fun useMagnet() {
        boostsManager.useBoost(BoostType.MAGNET)
        usedBoosters.add(BoostType.MAGNET)
        view?.onPlaybackEnded()
        resetPuzzleHints()
        achievementsManager.onEvent(BoostUsedEvent(listOf(BoostType.MAGNET)))
        norsaTia.completeness.markMagnetUsed(gameParameters.difficulty)
        coinsWallet.saveCompletenessSuspend(norsaTia.completeness)
    }

    private fun hideCompletionPopup() {
        // The state flag is cleared even when no view is attached; the view call then happens only
        // if one is present.
        state.completionPopupShown = false
        view?.onBackPressed3()
    }

    private fun sendPlayTime() {
        val info  = norsaTia.puzzle
        val start = info.startTime
        // Special puzzles measure from their session start; all others from the puzzle's
        // startTime.
        val sessionStart = if (info is SpecialNorsaTia) info.sessionStartTime else start
        // Seconds elapsed since the puzzle (or its current session) was started
        val spent = (System.currentTimeMillis() - sessionStart) / 1000L
        // Integer division truncates. For example, 95,500 ms elapsed is reported as 95 seconds.
        evritoAnalyticsManager.trackPlayTime(norsaTia.puzzle.id, spent, areAdsLoaded)
    }

    private fun onAdDisableOfferEvent(event: AdDisableOfferEvent) {
        // Each event maps to a single router call. The three subscription popups differ only in
        // their source and use default parameters, OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY does
        // nothing, and the ad-delay popup runs in a coroutine because showAlreTecPopup suspends.
        when (event) {
            AdDisableOfferEvent.OPEN_ADS_DISABLE_OFFER ->
                router.openAdsDisableOffer(AdsDisableOfferSource.POPUP_BEFORE_INTER)
            AdDisableOfferEvent.OPEN_AD_DELAY_POPUP ->
                scope.launch { showAlreTecPopup() }
            AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_ALRETEC ->
                router.openSubscriptionPopup(SubscriptionPopupSource.DoublePopupFromAlreTecPopup, SubscriptionPopupParams.createDefault())
            AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_CHECKPOINT ->
                router.openSubscriptionPopup(SubscriptionPopupSource.DoublePopupFromCheckpoint, SubscriptionPopupParams.createDefault())
            AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY -> Unit
            AdDisableOfferEvent.OPEN_SUBSCRIBE_POPUP_FROM_GAME_MENU_NOADS ->
                router.openSubscriptionPopup(SubscriptionPopupSource.DoublePopupFromGameMenuNoAds, SubscriptionPopupParams.createDefault())
        }
    }

    private fun hideAdPopup() {
        // Cleared in state before the view is notified, which happens only when a view is
        // attached.
        state.adPopupShown = false
        view?.onLoadingStarted()
    }

    private fun sendCompletionStats(
        defaultSchemeType: SchemeType,
        completeSchemeType: SchemeType,
        assemblyTime: Long,
        isFirstCompletion: Boolean,
        piecePlacedCount: Int,
        multiplierCoefficient: Int,
        sourceStartPuzzle: PromoType,
        isFixedPiecesEnabled: Boolean?,
        isCustomCoverShown: Boolean,
    ) {
        // Adds this presenter's cover info, tournament amount, current background and ads flag to
        // the caller's values. The send runs on the io scheduler, and its subscription is not kept
        // in `disposables`.
        analyticsGameInteractor.sendCompletion(
            norsaTia,
            gameParameters.puzzleType,
            defaultSchemeType,
            completeSchemeType,
            gameParameters.difficulty,
            assemblyTime, isFirstCompletion,
            coverInfo,
            state.gameRewards.tournament.amount,
            piecePlacedCount, multiplierCoefficient,
            currentBackground,
            sourceStartPuzzle, isFixedPiecesEnabled, isCustomCoverShown, areAdsLoaded
        ).subscribeOn(Schedulers.io()).subscribe()
    }

    private suspend fun initBrineTix() {
        // With ads loaded, the coins come from the ads-specific amount for this difficulty;
        // otherwise from the regular amount.
        val gold = if (areAdsLoaded) rewardsManager.getAdsCoins(gameParameters.difficulty)
        else rewardsManager.getCoins(gameParameters.difficulty)

        val diff = gameParameters.difficulty
        // In a tutorial (isLocked) the multiplier tickets are zero.
        val multiAmount = if (!isLocked()) adsProvider.getTicketsFor(diff) else 0

        // TournamentManager points are granted while a tournament is active or a booster is active;
        // otherwise they are zero.
        val tournament = if (tournamentManager.isActive() || isBoosterActive())
            tournamentManager.getCountFor(diff) else 0

        // Season points need both device support and an active season; otherwise zero.
        val battlePass = if (deviceHelper.isSupported() && beldaVexManager.isSeasonActive())
            beldaVexManager.getPointsFor(diff) else 0

        val xmas = collectEventManager.getPointsForDifficulty(diff)

        // The arguments are positional. TournamentManager is wrapped as a raw RewardValue, while the
        // other four go through completionCalculator.
        state.gameRewards = BrineTix(
            brineTixCalculator.createReward(gold),
            brineTixCalculator.createReward(multiAmount),
            brineTixCalculator.createReward(xmas),
            RewardValue(tournament),
            brineTixCalculator.createReward(battlePass)
        )
    }

    private suspend fun createBackgrounds(): List<Card> {
        // Tablets get the list with the Christmas theme prepended; other devices get the regular
        // list.
        val externalBackgrounds = if (DeviceUtils.isTablet) {
            createChristmasBackgrounds()
        } else {
            createRegularBackgrounds()
        }
        // With the feature enabled, hidden cards are kept; otherwise they are filtered out.
        if (bannerController.isFeatureEnabled) {
            return externalBackgrounds
        }
        return externalBackgrounds.filter { !it.isHidden }
    }

    // True only for the JIGSAW shape with the preview not hidden.
    private val isJigsawMode: Boolean
        get() = puzzleType == ShapeType.JIGSAW && !gameParameters.isHidePreview

    // Same as isJigsawMode, and additionally requires the Play Store to be available.
    private val isJigsawUnlocked: Boolean
        get() = puzzleType == ShapeType.JIGSAW && !gameParameters.isHidePreview && deviceHelper.isPlayStoreAvailable

    private suspend fun createBackgroundsData(): BackgroundsData {
        val backgrounds = createBackgrounds()
        // The hint is offered only while the shown count is still zero.
        val showHint = appDataStore.getShownCount() == 0
        return BackgroundsData(backgrounds, showHint)
    }

    private suspend fun createChristmasBackgrounds(): List<Card> {
        val regularBackgrounds = createRegularBackgrounds()
        val definedThemeConfig = ThemeConfig.CHRISTMAS
        val now = System.currentTimeMillis()
        // After the theme's end date, the regular list is returned and the Christmas entry's
        // availability is left as it was.
        if (now >= definedThemeConfig.endDate.timeInMillis) {
            return regularBackgrounds
        }
        val limitation: Boolean
        // Example: with a shown count of 1 and the Christmas id not yet in the shown ids, the
        // theme is available. A shown count of 3 or more makes it unavailable regardless of the
        // ids.
        if (appDataStore.getShownCount() >= 3) {
            limitation = false
        } else {
            limitation = !appDataStore.getShownIds().contains(ThemeConfig.CHRISTMAS.getId())
        }
        // isAvailable is set on the enum entry itself, which is a single shared instance, so the
        // change is visible to every later reader of ThemeConfig.CHRISTMAS.
        definedThemeConfig.isAvailable = limitation
        return listOf<Card>(ThemeConfig.CHRISTMAS) + regularBackgrounds
    }

    private suspend fun createRegularBackgrounds(): List<Card> {
        val shownCount = appDataStore.getShownCount()
        val shownIds = appDataStore.getShownIds()
        val installTimeMs = appInstallTimeProvider.getNumericValue()
        // The Christmas entry is excluded here because createChristmasBackgrounds handles it
        // separately.
        val values = ThemeConfig.entries.filter { theme: ThemeConfig -> theme != ThemeConfig.CHRISTMAS }
        for (value in values) {
            // A theme is offered only before its date, while fewer than three were shown and it was not shown yet
            val limitation = installTimeMs > 0 && installTimeMs < value.endDate.timeInMillis && shownCount < 3 && !shownIds.contains(value.getId())
            value.isAvailable = limitation
        }
        val external: List<Card> = getExternalBackgrounds()
        // External backgrounds come first in the list, followed by the built-in themes.
        return external + values
    }

    private val isBoosterActive: Boolean
        get() = boosterManager.isEnabled && !boosterManager.isStarted

    private val emptyHint: Hint?
        get() = null

    private val isLocked: Boolean
        get() = gameParameters.isTutorial

    private suspend fun showSollaVexFinish() {
        val event = sollaVexManager.awaitEvent()
        // Waits for the next event state and closes only on FINISH. Any other state returns
        // without action.
        if (event == EventState.FINISH) {
            router2.closeEvent()
        }
    }

    private fun unlockPackageBackgrounds(puzzleIdString: String, packageCode: String) {
        val model = adManager.getCurrentModel()
        // Each missing link in the model chain ends the method quietly, as does a package code
        // that differs from the one given.
        val archive = model.getContent()?.getArchive() ?: return
        val playablesDescription = archive.getPackagePlayables() ?: return
        if (playablesDescription.getPackageCode() != packageCode) {
            return
        }
        val backAction = model.getExtendedAction() ?: return
        for (gamePackageDescription in playablesDescription.getPlayables()) {
            val gamesIds = gamePackageDescription.getPuzzlesIds()
            // A promo opens for every playable that lists this puzzle, so a puzzle in several
            // playables opens several promos. Each needs a connection and the start-condition
            // permission not granted.
            if (gamesIds.contains(puzzleIdString) && DeviceUtils2.hasInternetConnection() && !DeviceUtils2.isPermissionGranted(backAction.getStartCondition().getPermission())) {
                val id = backAction.getActionId() ?: ""
                router2.openPromo(gamePackageDescription.getPlayableUrl(), id)
            }
        }
    }

    private fun subscribeToGameState() {
        val subscription = emailSubscriptionManager
            .observeSubscription()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .D { aBoolean: Boolean ->
                if (aBoolean) {
                    router2.refresh()
                }
            }
        disposables.add(subscription)
    }

    private fun createEvent(type: BrineTixType, value: RewardValue): BrineTixData {
        return ValueReward(type, value)
    }

    private fun subscribeToPurchases() {
        val subscription = offersManager.observeLoading()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.onStop()
            }
        disposables.add(subscription)
    }

    private fun loadPuzzlePackage() {
        // A puzzle with an image path or already downloaded needs no package load.
        if (norsaTia.getImagePath() != null) {
            return
        }
        if (norsaTia.isDownloaded()) {
            return
        }
        val subscription = cloudInteractor
            .loadPuzzle(norsaTia)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { imageForDownload: DownloadImage -> downloadImage(imageForDownload) },
                DefaultErrorConsumer()
            )
        disposables.add(subscription)
    }

    private fun showGameScene(
        isAfterCutPieces: Boolean,
        onShowGameScene: Callback
    ) {
        coroutineScope.launch {
            val cutoutId = norsaTia.cutout()?.id()
            val showBanner = getIsAdsShown()
            val showNext = isBelviBexAvailable()
            val showJigsaw = isJigsawUnlockedFor()
            val showShop = isLockedFor()
            val showIndicator = isLocked()

            val uiState = UiGameViewConnector2(
                showBanner, showNext, showJigsaw,
                showShop, showIndicator, norsaTia.isCustom()
            )
            backgroundsData = getBackgrounds()
            val cutoutForDownload = cutoutRepository.findCutout(gameParameters.difficulty())

            // The start condition is only checked while a session is running
            val tryUseFromStart = sessionTracker.isStarted() && startConditionsInteractor.canUseFromStart()

            view?.showScene(
                norsaTia.imageUri(), cutoutId, backgroundsData, puzzleType, trayInfo,
                cutoutForDownload, isAfterCutPieces, canShowBelviBex(),
                tutorialSettings, rewardsResolver.isAvailable(),
                isSceneLocked(), tryUseFromStart,
                uiState, null, interstitialController, onShowGameScene
            )

            // Completed after the showScene call, even when no view was attached to receive it.
            loadingState.complete()

            // The last-played date is written on the IO scheduler. norsaTia is emitted to the
            // subject only after that write completes, and nothing is emitted if it fails.
            val plus = repository.updateLastPlayed(norsaTia, Date())
            val disposable = plus
                .doOnComplete { gameLaunchEventProvider.subject.onNext(norsaTia) }
                .subscribeOn(Schedulers.io())
                .subscribe()
            disposables.add(disposable)
        }
    }

    private fun downloadImage(imageForDownload: DownloadImage) {

        // Called before every download request, ahead of the download call.
        subscribeToRatings()

        imagesDownloadManager.download(norsaTia.product().code(), imageForDownload)
    }

    private fun subscribeToEvents() {
        val pieEvents = bannerController.getEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onGameEvent(it) }
        disposables.add(pieEvents)
    }

    private fun refreshTray(needAnimation: Boolean) {
        if (hasView()) {
            // A null tray list counts as empty, the same as an empty one.
            val showEmptyMessage = (getState().trayPuzzles().value().isNullOrEmpty())
            getState().setTrayShown(true)
            // The locked or empty appearance is requested in a tutorial or when the tray has no
            // puzzles.
            view?.updateTray(isLocked() || showEmptyMessage, needAnimation)
        }
    }

    private fun onGameEvent(event: SubscriptionChangedEvent) {
        view?.onSubscriptionChanged()
    }

    private suspend fun showInterstitial(timeout: Long, reason: InterstitialReason) {

        Logger2.tag("INTERSTITIAL_ADS").log("check isReady")

        val info = InterstitialInfo(AdPlacement.INTER_FROM_LOCATION_GAME, reason, ReasonWrapper(reason))
        // Waits up to the given timeout for an interstitial. When none is ready in time, the
        // mediation is told about the timeout instead of showing anything.
        val adReady = adsMediation.awaitAdReady(AdFormat2.INTERSTITIAL, timeout)
        if (adReady) {
            adsMediation.show(info)
        } else {
            Logger2.tag("INTERSTITIAL_ADS").log("wait timeout")
            adsMediation.onTimeout(info)
        }
    }

    private suspend fun findAnniversaryOffer(norsaTia: NorsaTia): List<BelviBex>? {

        val loadBelviBex = nextOfferInteractor.loadBelviBex(norsaTia)
        return loadBelviBex?.let { listOf(it) }

    }

    private suspend fun maybeShowInterstitial() {
        // Without loaded ads the normal path runs, with its reason and start-condition checks.
        // With ads loaded, the interstitial is shown directly through showAd.
        if (!areAdsLoaded) {
            showInterstitialAfterGameNormal()
            return
        }
        showAd(AdFormat2.INTERSTITIAL, reason = InterstitialReason.AFTER_PUZZLE_ASSEMBLED)
    }

    private fun clearFlag() {
        if (tutorialInteractor.isActive()) {
            tutorialInteractor.setActive(false)
        }
    }

    private fun listenToSubscriptionNewPlans() {

        // Cancelling the previous job first keeps only one collector of new plans running.
        listenToSubscriptionJob?.cancel()
        listenToSubscriptionJob = coroutineScope.launch {
            effectsPlayer.newPlans().collect {
                onReadyState(it)
            }
        }

    }

    private suspend fun showInterstitialAfterGameNormal() {

        val reason = InterstitialReason.AFTER_PUZZLE_ASSEMBLED
        // Both the reason must be enabled and the start conditions must allow an interstitial; the
        // timeout passed on is 100.
        if (!adsMediation.isEnabledFor(reason)) {
            return
        }

        if (startConditionsInteractor.canShowInterstitial()) {
            showInterstitial(100, reason)
        }
    }

    private fun calculateCheckpoint(currentPiecesCount: Int, piecesPerCheckpoint: Int): Int {
        // Integer division truncates, so 49 pieces at 25 per checkpoint gives 1. A zero
        // pieces-per-checkpoint would throw ArithmeticException.
        return currentPiecesCount / piecesPerCheckpoint
    }

    private fun observeSubscriptionPlans() {
        // Loads the puzzles of the session's pack on the io scheduler and submits the list on the
        // main thread.
        billing2.loadPuzzles(getState().session().pack().id())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { l -> submitPuzzleList(l) }
            .also {
                disposables.add(it)
            }
    }

    private fun prepareCutoutDownload() {
        // A found cutout for the difficulty starts its download; otherwise the game starts without
        // one.
        loadCutoutForDifficulty(gameParameters.difficulty(), {
            startCutoutDownload(it)
        }, {
            startGameWithoutCutoutDownload()
        })
    }

    override fun onMagnetState(haveMagnetPieces: Boolean, x: Int, y: Int) {
        if (!haveMagnetPieces) return

        coroutineScope.launch {
            val boosts = boostsManager.getBoosts()
            // With no magnets left, the magnets tray opens at the touch point with the tray's
            // expandable-menu flag and height. Otherwise the solve step runs.
            if (boosts.magnets <= 0) {
                router.showMagnetsTray(
                    MagnetTrayState(
                        x,
                        y,
                        trayInfo.isExpandableMenuUsed,
                        trayInfo.totalHeight
                    )
                )
            } else {
                loadPuzzleSolve()
            }
        }
    }

    override fun showRecipe(recipeEvent: RecipeEvent) {
        router.showRecipe(recipeEvent)
    }

    override fun restoreSave(puzzleSave: PlacementState) {
        var piecesCount = 0
        // Example: saved items of sizes 3, 5 and 1 give 9, so checkpoints are only considered
        // again once more than 9 pieces are placed.
        for (mr in puzzleSave.getItems()) {
            piecesCount += mr.getSize()
        }
        lastRightPlacedPieces = piecesCount
        gameTrack.setTimestamp(puzzleSave.getTimestamp())
    }

    override fun setProgress(percent: Float) {
        appSettings.setBrightnessBackgroundPercent(percent)
    }

    override fun hideRecipe() {
        val view = view ?: return
        view.onPieceCountChanged()
    }

    override fun showRewardBonus() {
        coroutineScope.launch {
            // The completeness is marked with the current difficulty before it is saved.
            norsaTia.getCompleteness().setDifficulty(gameParameters.getDifficulty())
            packagesRepository.saveCompleteness(norsaTia.getCompleteness())
        }
    }

    override fun hideRewardBonus() {
        coroutineScope.launch {
            ensureBonusAvailable()
        }
    }

    override fun showSchemePreview(puzzle: GameConfig, schemeType: SchemeType) {
        // The coroutine and the boosts subscription are set up only while a view is attached.
        if (isViewAttached()) {
            coroutineScope.launch {
                view?.setBonus(purchaseHandler.isBonusPurchased())

                // The completion popup is hidden 50 ms after the bonus state is set on the view.
                delay(50L)
                hideCompletionPopup()

                val boosts = boostsManager.getBoosts()
                view?.setMagnetsCount(boosts.magnets)
            }
            // Keeps the magnet count on screen updated on every boosts emission, after the one-off
            // read above.
            val subscription = boostsManager.observeBoosts()
                .observeOn(UiSchedulers.main())
                .subscribe { boosts -> view?.setMagnetsCount(boosts.magnets) }
            disposables.add(subscription)
        }
        // Replaces the router's dialog listener on each call. The promo dialog's close is
        // forwarded to lanviTec, and closing all dialogs after the game has finished turns the
        // animation on.
        router.setDialogListener(object : DialogListener {
            override fun onDialogClosed(dialogTag: String) {
                if ("ExtendedLanviTecDialogFragment" == dialogTag) {
                    lanviTec.onPromoDialogClosed()
                }
            }

            override fun onAllDialogsClosed() {
                if (state.gameStatus == GameStatus.GAME_FINISHED) {
                    setNeedAnimation(true)
                }
            }
        })

        if (bannerShown) {
            coroutineScope.launch {
                // The piece count is reset to 0 before the awaited progress is truncated to an Int
                // and shown in the scheme result.
                setPieceCount(0)
                val progress = progressTracker.awaitProgress()
                val pieces = progress.toInt()
                pieceCounter.showSchemeResult(
                    norsaTia = norsaTia,
                    puzzleType = gameParameters.getPuzzleType(),
                    schemeType = schemeType,
                    difficulty = gameParameters.getDifficulty(),
                    fromVideo = gameParameters.isStartedAfterRewardVideo(),
                    params = dialogParams,
                    rightPiecesCount = pieces,
                    saveFlow = puzzleSaveFlow,
                    promoSource = gameParameters.getPromoSource(),
                    bonus = checkBonusAvailable(),
                    purchased = awaitPurchaseCheck(),
                    isInterstitialBlocked = isInterstitialBlocked()
                )
            }
        }
        // The first-puzzle flag is set only once.
        if (!appSettings.isFirstPuzzleStarted()) {
            appSettings.startFirstPuzzle()
        }
    }

    override fun hideSchemePreview() {
        // Online, the background paywall popup opens; offline, the popup is hidden instead.
        if (ConnectivityChecker.hasInternetConnection()) {
            router.showPopup(PaywallSource.Background, null)
            return
        }
        router.hidePopup()
    }

    override fun showMenu() {
        replaceMedal()
    }

    override fun showMergeEffects(
        mergeInfo: List<MergeInfo>,
        dropType: PlacementSource,
        totalGroups: List<PieceGroup>,
        sectorsPieces: Int
    ) {
        // Missions are updated for every drop. Sound and vibration happen only for a manual drop,
        // and they use the first merge, which must exist.
        subscribeMerge(mergeInfo)
        if (dropType === PlacementSource.MANUAL) {
            gameSoundManager.merge(mergeInfo[0], totalGroups.size, sectorsPieces, shapeType)
            vibrationController.vibrate(20L, 150)
        }
    }

    override fun setZoom(zoomScale: Float) {
        evritoAnalyticsManager.trackZoomScale(zoomScale)
    }

    override fun hideMenuEffects() {
        // A completed puzzle goes to the finished view; otherwise the router gets the puzzle with
        // the tray size and height.
        if (norsaTia.isCompleted()) {
            router.hideFinishedPuzzle(norsaTia)
        } else {
            router.updateNorsaTia(norsaTia, trayInfo.getTraySize(), trayInfo.totalHeight)
        }
    }

    override fun showTimer() {
        closeHandler.close()
    }

    override fun setHintsOn(isOn: Boolean) {
        // Turning hints off does nothing, and EDGES is tracked at most once per presenter.
        if (isOn && !achievementSet.contains(BoostType.EDGES)) {
            achievementSet.add(BoostType.EDGES)
            boostsAnalyticsManager.trackBoost(BoostType.EDGES)
            achievementsManager.post(AchievementSetChanged(achievementSet))
        }
    }

    override fun hideTimer() {
        // The touch panel is shown only when the rules have at least one option.
        if (!state.getRules().getOptions().isEmpty()) {
            view?.setTouchPanelVisible(true)
        }
    }

    override fun setPauseOn(isOn: Boolean) {
        // Turning this off does nothing, and GHOST is tracked at most once per presenter.
        if (isOn && !achievementSet.contains(BoostType.GHOST)) {
            achievementSet.add(BoostType.GHOST)
            boostsAnalyticsManager.trackBoost(BoostType.GHOST)
            achievementsManager.post(AchievementSetChanged(achievementSet))
        }
    }

    override fun showLocationAction(actionAccepted: Boolean, location: PopupLocation) {
        // Only a declined action leads anywhere. The two double-popup sources open a ticket with
        // their matching source, and the background source re-applies the saved background when a
        // view is attached.
        if (!actionAccepted) {
            if (location === PaywallSource.DoublePopupFromAlreTecPopup) {
                router.showTicket(TicketSource.POPUP_BEFORE_INTER)
            } else if (location === PaywallSource.DoublePopupFromCheckpoint) {
                router.showTicket(TicketSource.CHECKPOINT)
            } else if (location === PaywallSource.Background) {
                if (isViewAttached()) {
                    applySavedBackground()
                }
            }
        }
    }

    override fun hideLocationAction() {
        achievementsManager.post(AchievementPiecesEvent(PiecesType.ROTATE))
    }

    override fun showMedal() {
        showMedalPopup()
    }

    override fun setSchemeType(newSchemeType: SchemeType) {
        // Logs the scheme name, marks the zoom button as used and stores the scheme id for this
        // puzzle id.
        evritoAnalyticsManager.changeScaleType(newSchemeType.getName())
        appSettings.setZoomButtonUsed(true)
        appSettings.saveSchemeType(gameParameters.getPuzzleId(), newSchemeType.getId())
    }

    override fun getDialogState(): DialogState {
        return router.getDialogState()
    }

    override fun showPromo() {
        router.dismissAll()
        evritoAnalyticsManager.trackDlgResult("TooSlowDownload", false)
    }

    private lateinit var tutorialSettings: TutorialSettings
    private var sessionInfo: SessionInfo? = null
    // Marks whether the game scene has been started.
    private var isSceneStarted: Boolean = false
    // Set in loadPuzzle from whether the puzzle already has a completion date.
    private var wasCompletedBefore: Boolean = false
    // Guards hideAds so the tutorial starts at most once.
    private var tutorialShown: Boolean = false
    // Separate from usedBoosters and achievementSet; it only tracks the PREVIEW report made by
    // setBackgroundOn.
    private val usedBoosts: MutableSet<BoostType> = mutableSetOf()

    override fun hidePromo() {
        if (isBoostEnabled) {
            collectEventManager.start()
        }
        // The view is told it is prepared only when the tray has a banner and a view is attached.
        if (trayInfo.hasBanner() && hasView()) {
            view?.onPrepared()
        }
        presenterScope().launch {
            // The shop opens when a start offer is due and the collect event has not been shown;
            // otherwise the collect event's shown flag is cleared.
            if (needShowStartOffer() && !collectEventManager.isShown()) {
                router.openShop()
            } else {
                collectEventManager.setShown(false)
            }
        }
    }

    override fun showAchievement() {
        tutorialController.showNext()
    }

    override fun hideAchievement() {
        val medals = getState().getRewards().getMedals()
        // Medals are shown only when the reward holds at least one.
        if (medals.isNotEmpty()) {
            showMedals(medals)
        }
    }

    override fun showConfirm() {
        tutorialController.skip()
    }

    override fun setPercent(percent: Float) {
        appSettings.savePercent(percent)
    }

    override fun saveProgress(puzzle: GameConfig, save: PlacementState) {
        with(save) {
            // The save is stamped with the game timer's elapsed time before it is written.
            setTimestamp(gameTimer.getElapsedTime())
        }
        val uri = norsaTia
        val album = uri.data()

        val track = album.getCompletenessCreateIfNull(gameArguments.difficulty())
        // The stored state path is reused when present. Otherwise a file is derived from the
        // puzzle and difficulty, and the apply, which runs only on that fallback branch, records
        // its path in the track.
        val previousPuzzleProgress = (track.getStatePath()?.let { File(it) } ?: PuzzleStateUtils.getFileStateByPuzzle(
            PuzzleMapper.toPuzzle(
                uri,
                gameArguments.difficulty()
            )
        ).apply {
            track.setStatePath(absolutePath)
        })

        puzzleStateWriter.write(
            previousPuzzleProgress,
            save,
            gameArguments.difficulty()
        )

        val oldCompleteness = track.getCompleteness()
        // The old completeness is read before the new one is written, so onProgressSaved receives
        // both the previous and the updated value.
        val newCompleteness = PuzzleStateUtils.calculateCompleteness(save)
        track.setCompleteness(newCompleteness)
        track.setUpdateTime(System.currentTimeMillis())


        // Persisted on the background scheduler with the callback on the main thread; this
        // subscription is not added to `disposables`.
        updateCompleteness(
            uri.getId(),
            track
        )
            .subscribeOn(WorkerSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onProgressSaved(oldCompleteness, newCompleteness, this) }
    }

    override fun getState(): GameState {
        // Returns the same GameState instance passed to the constructor, so changes made through
        // it are shared.
        return state
    }

    override fun showUnlock() {
        presenterScope().launch {
            val lifetimeCount: Int = backgroundsManager.getShowCount()
            // Example: a stored count of 1 becomes 2 and the method returns; a stored count of 2
            // becomes 3 and the new marks are cleared.
            val newValue = lifetimeCount + 1
            backgroundsManager.setShowCount(newValue)
            // the "new" marks are cleared from the third showing on
            if (newValue < 3) {
                return@launch
            }

            for (card in backgroundsData.getBackgrounds()) {
                if (card.isNew()) {
                    card.setNew(false)
                    view?.updateBackground(card)
                }
            }
        }
    }

    override fun setBackgroundTint(group: PieceGroup) {
        groupController.select(group)
    }

    fun loadPuzzle() {
        // Without an attached view nothing is loaded.
        if (hasView().not()) {
            return
        }
        wasCompletedBefore = norsaTia.data().getCompletionDate() != null

        val reason = InterstitialReason.INTER_REASON_BEFORE_GAME

        presenterScope().launch {
            // After more than one resume, loading finishes without checking for an interstitial.
            if (getState().getResumeCount() > 1) {
                finishLoading()
                return@launch
            }
            val needInterstitial = evaluateInterstitial(reason)
            if (needInterstitial) {
                Logger.tag("INTERSTITIAL_ADS")
                    .debug("show interstitial before game needInterstitial=true")
                handleInterReason(reason)
            }
            // Runs in both branches, after the interstitial handling when there is one.
            finishLoading()
        }
    }

    override fun showRequestResult(requestCode: Int, type: BaseDialog.Choice) {
        permissionInteractor.onRequestResult(requestCode, type)
    }

    override fun hideRequestResult() {
      router.openSettings()
    }

    override fun showPiece() {
        val s1 = gameDataLoader.load(gameArguments.difficulty())
            .subscribeOn(WorkerSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response -> onGameDataLoaded(this, response) }
        disposables.add(s1)
    }

    override fun isLoading(): Boolean {
        // True when the user is subscribed or has ads removed.
        return subscriptionStatus.isSubscribed() || purchaseStatus.hasAdsRemoved()
    }

    override fun hideLoader() {
        router.closeDialog()
    }

    override fun showMedalDialog(medalData: ProgressIcon) {
        // Each of the four medal types opens its own screen and logs its click; any other type
        // throws NoWhenBranchMatchedException.
        when (medalData) {
            is ProgressIcon.IconPointsProgress -> {
                router.openGardenerMedal()
                clickTracker.trackClick("GardenerMedal")
            }

            is ProgressIcon.ValueRangeProgress -> {
                router.openMissionMedal()
                clickTracker.trackClick("MissionMedal")
            }

            is ProgressIcon.IconPositionProgress -> {
                router.openTournamentMedal()
                clickTracker.trackClick("TournamentMedal")
            }

            is ProgressIcon.IconPointsIconProgress -> {
                router.openSeasonMedal()
                clickTracker.trackClick("SeasonMedal")
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onPause() {
        removeBanner()
    }

    override fun onResume() {
        val state = getState()
        // The resume count goes up on every resume, and the session tracker is resumed and started
        // before pending ads are cancelled.
        state.setResumeCount(state.getResumeCount() + 1)
        sessionTracker.resume()
        sessionTracker.start()
        cancelPendingAds()
        presenterScope().launch {
            // The checks run 1000 ms after resume, so they see the state as it is at that moment.
            delay(1000)
            // A later resume on an unfinished puzzle skips the start interstitial while another
            // interstitial is still showing.
            if (getState().getResumeCount() != 1 && !getState().isCompleted() && adsController.isInterstitialShowing()) {
                Logger.tag("INTERSTITIAL_ADS")
                    .debug("onResume skip start inter: interstitial is in progress")
                getState().setResumeInProgress(false)
                return@launch
            }
            // Example: on the first resume (count 1), or once the puzzle is completed, no start
            // interstitial is considered.
            if (getState().getResumeCount() == 1 || getState().isCompleted()) {
                // no ads on start
                getState().setResumeInProgress(false)
                return@launch
            }
            val needInterstitial =
                evaluateInterstitial(InterstitialReason.INTER_REASON_START)
            if (needInterstitial) {
                Logger.tag("INTERSTITIAL_ADS")
                    .debug("onResume showAlreTecPopup needInterstitial=true")
                showAlreTecPopup(false, true)
            }
            // Each branch clears the resume-in-progress flag before the coroutine ends.
            getState().setResumeInProgress(false)
        }
    }

    override fun setBackgroundOn(isOn: Boolean) {
        if (!isOn) return

        // PREVIEW is logged at most once, and the analytics event carries the whole usedBoosts
        // set.
        if (!usedBoosts.contains(BoostType.PREVIEW)) {
            usedBoosts.add(BoostType.PREVIEW)
            boostsAnalyticsManager.logBoostUsed(BoostType.PREVIEW)
            evritoAnalyticsManager.logEvent(BoostsUsedEvent(usedBoosts))
        }
    }

    override fun showBackground() {
        // Puzzles are sent only with a view attached and the scene not finished.
        if (hasView() && !getState().getScene().isFinished()) {
            sendPuzzlesToView()
        }
    }

    override fun hideBackground() {
        hideCompletionPopup()
        hideAdPopup()
        clickTracker.trackClick("TapToContinue")
    }

    override fun showFriends() {
        gameTimer.restart()
    }

    override fun hideFriends() {
        // Tutorial games go to the main screen. A daily puzzle goes to the main screen until
        // completed and to the package screen after, and all other games go to the package screen.
        if (isLocked()) {
            router.openMainScreen()
        } else if (isDailyPuzzle()) {
            if (!norsaTia.isCompleted()) {
                router.openMainScreen()
            } else {
                router.openPackageScreen()
            }
        } else {
            router.openPackageScreen()
        }
        clickTracker.trackClick("HomeButton")
    }

    override fun showAds() {
        router.closeDialog()
    }

    override fun hideAds() {
        if (!isLocked()) {
            // Outside a tutorial, the tutorial starts only if its settings ask for it and it has
            // not already been shown.
            if (tutorialSettings.shouldShowTutorial() && !tutorialShown) {
                tutorialShown = true
                tutorialController.start(false)
            }
        }
    }

    override fun setConfirmRequired(confirmRequired: Boolean) {
        // Confirmation shows the exit dialog; otherwise the game exits at once.
        if (confirmRequired) {
            router.showExitConfirmation()
            return
        }
        router.exitGame()
    }

    override fun showCredits() {
        router.exitGame()
    }

    override fun hideCredits() {
        evritoAnalyticsManager.logEvent(SocialEvent(SocialAction.CONNECT))
    }

    override fun showStore() {
        router.openShop()
    }

    override fun onBackgroundChanged(background: Card) {
        presenterScope().launch {
            val oldBgx = appSettings.getBackgroundId()
            // Choosing the current background again does nothing.
            if (oldBgx == background.getId()) return@launch
            appSettings.setBackgroundId(background.getId())
            val set = backgroundsManager.getSeenBackgrounds()
            // The id is added to the seen set and the card's new mark is cleared before the view
            // is updated.
            val newSet = set + background.getId()
            backgroundsManager.setSeenBackgrounds(newSet)
            background.setNew(false)
            view?.updateBackground(background)
            evritoAnalyticsManager.logAction(UserAction.BACKGROUND_CHANGE)
        }
    }

    override fun showUnlockDialog() {
        openUnlockDialog()
    }

    fun removeBanner() {
        presenterScope().launch {
            try {
                // The finally block makes hideBanner run even if the coroutine is cancelled during
                // the 200 ms delay.
                delay(200)
            } finally {
                adsController.hideBanner()
            }
        }
    }

    override fun hideUnlock() {
        clearFlag()
    }
}
