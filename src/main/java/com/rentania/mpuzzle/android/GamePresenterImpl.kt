package com.rentania.mpuzzle.android

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.advent2.AdventManager
import app.analytics.EventAnalyticsData
import app.continuation.PuzzleContinueStore
import app.device.DeviceInfo
import app.download.ImageDownloader
import app.pattern.GroupingConfig
import app.pattern.PatternShape
import app.pattern.TutorialSettings
import app.reward.RewardStateStore
import app.scene.TrayInfo
import app.vibration.VibrationControl
import audio.MusicManager2
import background.wallpaper.BackgroundSettings
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.cutouts.CutoutForDownload
import com.rentania.mpuzzle.android.cutouts.CutoutRepository
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalDataFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.android.interactor.PuzzleEventSender
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.presentation.plans.PlansEventChannel
import com.rentania.utils.InstallTimeProvider
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.SettingsMenuListener
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.audioad.AudioAdPlayer
import com.rentania.utils.audioad.DifficultyCheck
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.backgrounds.domain.BackgroundsRepository
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.maxapplovin.api.ads.StateInfo
import emailsubscription.domain.EmailSubscriptionInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import moneybox2.MoneyboxOffer
import rewards.RewardsManager

/**
 * Presenter for the puzzle game screen, driving a GameView2 while also implementing GameView. It
 * gets its collaborators through the constructor and keeps the per-game state in the fields below.
 */
class GamePresenterImpl(
    coroutineScope: CoroutineScope,
    private val state: GameState,
    popupQueueState: DialogQueueState?,
    val gameParameters: PuzzleStartParams,
    private val router: PopupRouter,
    private val nextOfferInteractor: BelviBexProvider,
    private val startConditionsInteractor: StartConditionsChecker,
    private val braneDorManager: BraneDorManager,
    private val rateItManager: RateItManager,
    private val dravaVoManager: RewardStateStore,
    private val packagesRepository: SocialPuzzleStore,
    private val completedPacksManager: CompletedPacksManager,
    private val continueManager: PuzzleContinueStore,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val cloudInteractor: CloudImageManager,
    private val recentImagesInteractor: RecentImagesInteractor,
    private val imagesDownloadManager: ImageDownloader,
    private val lanviTec: LanviTec,
    private val adsMediation: AdProvider,
    private val subscribeManager: SubscribeManager,
    private val vipAccountStorage: VipAccountChecker,
    private val analyticsGameInteractor: PuzzleEventSender,
    private val appSettings: GameSettings,
    private val appDataStore: AsyncSettings,
    private val permissionInteractor: PermissionRequestHandler,
    private val collectEventManager: CollectEventManager,
    private val isFirstLoad: Boolean,
    private val offersManager: OffersManager,
    private val levelManager: LevelManager,
    private val ticketsRewardInteractor: TicketsRewardInteractor,
    private val missionsManager: MissionManager,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val settingsMenuAnalyticsTracker: SettingsMenuListener,
    private val rewardCalculator: RewardCalculator,
    private val brineTixCalculator: BrineTixCalculator,
    private val gameTutorialManager: TutorialSettingsFactory,
    private val tutorialInteractor: TutorialInteractor,
    private val puzzleSaver: PuzzleSaver,
    val recipeEventManager: RecipeEventService,
    private val rewardsManager: RewardsManager,
    private val behaviourManager: BehaviourConfig,
    private val addBrineTix: AddBrineTix,
    private val medalsInteractor: MedalDataFactory,
    private val gameSoundManager: GameSoundPlayer,
    private val trayHelper: TrayInfoProvider,
    private val gameTrack: PlayTimer,
    private val gameLaunchEventProvider: PuzzleSubjectProvider,
    private val subscriptionNewPlansEventsProvider: PlansEventChannel,
    private val checkpointManager: CheckpointManager,
    private val cutoutsManager: CutoutRepository,
    private val vibrationController: VibrationControl,
    private val musicManager: MusicManager2,
    private val moneyboxOfferManager: MoneyboxOffer,
    val tournament: TournamentManager,
    private val emailSubscriptionManager: EmailSubscriptionInteractor,
    private val achievementsManager: AchievementManager,
    private val christmasAdventManager: AdventManager,
    private val boostsManager: BoostsManager,
    private val boostsAnalyticsManager: BoostsAnalyticsManager,
    private val adSettings: AdSettings,
    private val deviceHelper: DeviceInfo,
    private val appInstallTimeProvider: InstallTimeProvider,
    private val piecesSortingDataFactory: PiecesSortingDataFactory,
    private val refreshBraneDorPrice: ConversionCallback,
    private val sollaVexManager: SollaVexController,
    private val beldaVexManager: BeldaVexManager,
    private val backgroundsManager: BackgroundsRepository,
    private val audioAdManager: AudioAdPlayer,
    private val startPlayAudioAdUseCase: DifficultyCheck,
) : BasePresenter<GameView2>(coroutineScope), GameView {

    // Like the other lateinit fields here, this throws if read before it is assigned.
    private lateinit var norsaTia: Puzzle
    private var tutorialSettings: TutorialSettings? = null

    private lateinit var backgroundsData: BackgroundSettings

    private lateinit var gameDifficulty: GroupingConfig
    private var hasCompletedLevel = false
    private var cutPieceCount = 0
    private var isPaused = false
    private var dragTutorialShown = false
    // Set to true by adListener when an interstitial closes.
    private var interstitialClosed = false
    // Controls whether closing an interstitial resets the slide-out state.
    private var isTimerEnabled = false

    private var job: Job? = null
    private var banner: Disposable? = null
    private var downloadTimeoutDisposable: Disposable? = null
    // Starts at 0 before any cutout download has begun.
    private var cutoutDownloadProgress = 0
    private var adPopupSource: EventAnalyticsData? = null

    // Must be assigned before first use. Reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var disposables: CompositeDisposable
    // A set, so using the same boost type several times keeps a single entry.
    private val usedBoosts: MutableSet<BoostType> = HashSet()

    private val adStateSubject: io.reactivex.subjects.Subject<Boolean> = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    // Only the closing of an interstitial is handled here. Other ad formats just pass through to
    // the adapter's default onClosed.
    private val adListener: AdProvider.AdListener2 =
        object : AdProvider.AdListenerAdapter() {
            override fun onClosed(format: AdFormat, info: StateInfo?) {
                super.onClosed(format, info)
                if (format == AdFormat.INTERSTITIAL) {
                    interstitialClosed = true
                    // The slide-out state is reset only while the timer is enabled. With the timer
                    // off, the close is just recorded in interstitialClosed.
                    if (isTimerEnabled) {
                        resetSlideOutState()
                    }
                }
            }
        }

    // Computed once at construction, before the init block runs. The shape is compared by identity
    // (===), so only the PatternShape.JIGSAW instance itself counts. The second flag is true only
    // for a jigsaw when no ad is available for the game and no record is broken.
    private val tray: TrayInfo = trayHelper.getTrayInfo(
        backgroundSettings === PatternShape.JIGSAW,
        backgroundSettings === PatternShape.JIGSAW
                && !isAdAvailableForGame && !isRecordBroken,
        isAdAvailableForGame,
    )

    // Property initializers declared above, including tray and adListener, have already run when
    // this block executes. The queue state handed to the router may be null.
    init {
        router.init(popupQueueState)
    }

    // Two callbacks are given, and loadCutoutForDownload decides which one runs. One starts
    // downloading the cutout files it receives. The trailing one resumes the game without
    // animation.
    private fun loadPuzzleForDifficulty() {
        loadCutoutForDownload(
            gameParameters.difficulty,
            { cutoutFilesForDownload: CutoutForDownload ->
                startCutoutDownload(this@GamePresenterImpl, cutoutFilesForDownload)
            }
        ) { resumeWithoutAnimation(this@GamePresenterImpl) }
    }

    companion object
}
