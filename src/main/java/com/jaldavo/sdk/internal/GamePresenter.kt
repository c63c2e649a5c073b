package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.navigation.DialogState
import io.reactivex.disposables.Disposable
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

internal class GamePresenter(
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
    private val continueManager: ContinueManager,
    private val adDisableOfferEventProvider: AdDisableOfferProvider,
    private val cloudInteractor: PuzzlePackageRepository,
    private val recentImagesInteractor: PuzzleSource,
    private val imagesDownloadManager: ImagesDownloadManager,
    private val lanviTec: LanviTec,
    private val adsMediation: AdsMediation,
    private val subscribeManager: SubscriptionManager,
    private val vipAccountStorage: VipAccountStorage,
    private val analyticsGameInteractor: AnalyticsGameInteractor,
    private val appSettings: GamePreferences,
    private val appDataStore: AppDataStore,
    private val permissionInteractor: PermissionInteractor,
    private val collectEventManager: GameBoostController,
    private val isFirstLoad: Boolean,
    private val offersManager: PurchaseState,
    private val levelManager: LevelProgressRepository,
    private val ticketsRewardInteractor: ExperienceRepository2,
    private val missionsManager: MissionManager,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val settingsMenuAnalyticsTracker: ApiService,
    private val rewardCalculator: RewardCalculator,
    private val brineTixCalculator: BrineTixCalculator,
    private val gameTutorialManager: GameTutorialManager,
    private val tutorialInteractor: TutorialInteractor,
    private val puzzleSaver: Provider,
    private val recipeEventManager: RecipeEventManager,
    private val rewardsManager: RewardsManager,
    private val behaviourManager: PlayerController2,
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
    private val tournament: Tournament,
    private val emailSubscriptionManager: EmailSubscriptionManager,
    private val achievementsManager: AchievementsManager,
    private val christmasAdventManager: Auth,
    private val boostsManager: BoostsManager,
    private val boostsAnalyticsManager: BoostsAnalytics,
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
    // Must be assigned before onImageDownloadState or getNextPuzzlesStories runs; reading it
    // earlier throws UninitializedPropertyAccessException.
    private lateinit var norsaTia: NorsaTia
    private var isRestored: Boolean = false
    private var isInteractive: Boolean = false
    private var cutPieceCount: Int = 0

    private var hasEditorState = false
    private var isPurchaseFlowActive = false

    // Highest correct-piece count seen while checkpoints are enabled; it only ever grows.
    private var lastRightPlacedPieces = 0
    private val achievementSet: MutableSet<BoostType> = HashSet()
    private val finishedSignal: Zx4<Boolean> = fC.q0()
    // Must be initialized before a FINISHED download event arrives, since the puzzle reload is
    // registered here.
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
    // Only an interstitial sets isPurchaseFlowActive; other ad formats leave it unchanged, and
    // nothing in this listener resets it.
    private val adsListener: AdsMediation.AdListener = object : AdsMediation.AdEventListener() {
        override fun onAdShown(format: AnalyticsAdType, info: AdItemInfo?) {
            super.onAdShown(format, info)
            if (format == AnalyticsAdType.INTERSTITIAL) {
                isPurchaseFlowActive = true
            }
        }
    }

    init {
        // The queue state may be null and is handed to the router before any other presenter work.
        router.setPopupQueueState(popupQueueState)
    }

    private fun onImageDownloadState(imageDownloadModel: DownloadImage) {
        // Download events can belong to other puzzles, so anything not matching the current puzzle
        // is ignored.
        if (imageDownloadModel.puzzleId != norsaTia.id) {
            return
        }

        // Queued and in-progress states need no action; only completion or failure changes the
        // game.
        when (imageDownloadModel.order) {
            OrderStatus.FINISHED -> {
                // The puzzle is re-read so the downloaded image reaches onPuzzleImageDownloaded,
                // and the subscription is kept in disposables.
                disposables.add(
                    packagesRepository.observePuzzle(imageDownloadModel.puzzleId)
                        .G(Schedulers.io())
                        .y(AndroidSchedulers.mainThread())
                        .D(::onPuzzleImageDownloaded),
                )
            }

            // A failed download only stops the timer; nothing here retries the download.
            OrderStatus.ERROR -> cancelTimer()
            OrderStatus.IN_ORDER, OrderStatus.IN_PROGRESS -> Unit
        }
    }

    // A single offered puzzle becomes a one-element list; when loadPuzzle returns null, the
    // default list is used instead.
    private suspend fun getNextPuzzlesStories(): List<BelviBex2> =
        nextOfferInteractor.loadPuzzle(norsaTia)?.let(::listOf) ?: getNextPuzzlesDefault()

    // The decor event takes priority, then the collect event, then the recipe event.
    private suspend fun requestEventAnalyticsData(): AnalyticsEvent3? {

        // If the decor event is active but has no active event object, the check falls through to
        // the collect event.
        if (sollaVexManager.isEventActive()) {
            val activeDecor = sollaVexManager.getActiveEvent()
            if (activeDecor != null) {
                return AnalyticsEvent3(
                    category = AnalyticsCategory.DECOR,
                    name = activeDecor.getEventId(),
                )
            }
        }

        // An active collect event must have a non-null id, or the !! throws NullPointerException.
        if (collectEventManager.isEventActive()) {
            return AnalyticsEvent3(
                category = AnalyticsCategory.COLLECT,
                name = collectEventManager.getEventId()!!,
            )
        } else {
            // The recipe event is consulted only when the collect event is inactive, and counts
            // only if it is open-ended.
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

    private fun onPiecesPlaced(rightPlacedPieces: Int, pX: Float, pY: Float) {
        val difficulty = gameParameters.difficulty

        if (checkpointManager.isEnabled(difficulty)) {
            // Equal or lower counts are skipped, so removing pieces or repeated reports never show
            // a checkpoint popup again or lower the stored count.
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

                // Updated after the check so isCheckpointReached compares the previous count
                // against the new checkpoint; updating it first would hide the crossing.
                lastRightPlacedPieces = rightPlacedPieces
            }
        }
    }

    companion object
}
