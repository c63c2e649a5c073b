/*
 * Runs one puzzle game screen. It loads the puzzle and its cutout, shows the scene, and reacts to
 * piece drops, merges and boosts. On a solve it runs the reward, event, tournament and ad flow.
 * onPopulateScene loads norsaTia, then loadPuzzle may show a before-game interstitial before
 * loadPuzzleForDifficulty downloads the cutout under a 15-second timeout or shows the scene at
 * once. handlePuzzleSolve runs its steps in one coroutine in a fixed order. Popups that must wait
 * for the after-game ads subscribe to adStateSubject, which showAfterGamePopups fires once the
 * touch panel hides. attachView creates the CompositeDisposable most subscriptions join, and
 * detachView disposes it.
 */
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
import rewards.RewardCalculator as RewardsManager
import ads.InterstitialReason
import app.localization.PackageType
import com.rentania.utils.Action
import com.rentania.utils.ValueAction
import app.errors.FilteringErrorConsumer
import kotlinx.coroutines.launch
import app.pattern.Difficulty
import app.scene.GameStatus
import achievement.AchievementPackCompleteEvent
import achievement.AchievementPacksWithSolvedPuzzleEvent
import achievement.AchievementSolvedPuzzlesEvent
import app.game.board.GridType
import com.rentania.mpuzzle.android.boosts.data.Boosts
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.utils.SectorSchemeLoader
import com.rentania.mpuzzle.android.missions.Mission2
import com.rentania.mpuzzle.database.UsesPuzzleFilter
import io.reactivex.Completable
import android.net.Uri
import app.game.board.PieceGroup
import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import kotlinx.coroutines.Dispatchers
import moneybox2.MoneyboxProgressState
import app.pattern.PatternType
import background.wallpaper.Background
import background.wallpaper.BuiltInBackground
import background.wallpaper.ExternalBackground
import java.io.File
import app.analytics.RewardCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.analytics.ContentSource
import app.game.board.MergeResult
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionOperation
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import io.reactivex.CompletableEmitter
import kotlinx.coroutines.withContext
import app.download.DownloadImage
import app.download.DownloadState
import app.leaderboard.TournamentScoreData
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferOption
import com.rentania.utils.ad.provider.ReasonAnalyticsValue
import com.rentania.utils.analytics.PaywallSource
import app.analytics.AdPlacement
import app.localization.PackageInfo2
import app.localization.ShopPackage
import ads.InterstitialInfo
import ads.InterstitialLocation
import com.rentania.mpuzzle.android.user.RewardValue
import app.device.NetworkUtils
import achievement.AchievementUsedBoosterEvent
import io.reactivex.schedulers.Schedulers
import ads.RewardLocation
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward
import com.rentania.utils.StartGameInterShowDelay
import com.evrito.feature.beldavex.data.BeldaVexState
import timber.log.Timber
import com.rentania.mpuzzle.android.game.data.DebugSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.evrito.feature.sollavex.domain.SollaVexState
import app.scene.MenuData
import java.util.Date
import kotlinx.coroutines.delay
import android.view.ViewGroup
import app.puzzle.layout.PuzzleLaunchParams
import mode.MoveMode
import ads.BannerInfo
import ads.BannerLocation
import com.evrito.maxapplovin.api.ads.Orientation2
import achievement.AchievementPiecesEvent
import achievement.AchievementType
import achievement.PiecesType
import app.dialog.confirm.ConfirmPopupFragment
import boosts.MagnetTrayState
import com.rentania.mpuzzle.android.activities.navigation.NoOpDialogListener
import com.rentania.utils.analytics.TextProvider
import app.recipe.RecipeEvent
import app.data.save.SaveData
import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils
import com.rentania.utils.PackageFiles
import share.ImageSharer

/**
 * Shared GameState holds what must outlive a view re-attach: visibility flags, medals, next-puzzle
 * offers, reward values, the game status and resume counts. The presenter's own fields hold
 * per-instance progress such as usedBoosts, cutPieceCount, timers and subscriptions. The view is
 * nullable, so every view call goes through a safe call and is skipped while no view is attached.
 */
class GamePresenterImpl(
    coroutineScope: CoroutineScope,
    internal val state: GameState,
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

    // Assigned in onPopulateScene, so methods that read it expect that coroutine to have run
    // first; lateinit access before then throws.
    private lateinit var norsaTia: Puzzle
    private var tutorialSettings: TutorialSettings? = null

    // Built in showGameScene. setGameBackground checks isInitialized first, while
    // onBackgroundsShow reads it directly and so expects the scene to have been shown.
    private lateinit var backgroundsData: BackgroundSettings

    // Pieces sorting data for this difficulty, set in onPopulateScene and passed to the scene and
    // to both the start and completion analytics; null until then.
    private var gameDifficulty: GroupingConfig? = null
    // Set in loadPuzzle from whether a completed level already existed; while true,
    // isPackageCompleted returns false, so pack completion is only reported by a first-time solve.
    private var hasCompletedLevel = false
    // Counts onPieceDrop calls; reset to 0 when the first-load start event is sent, and reported
    // with the completion analytics.
    private var cutPieceCount = 0
    // Set at the start of the solve coroutine from sollaVexManager.isEventPuzzle, so it is true
    // for SollaVex event puzzles; later solve steps and getNextPuzzles2 branch on it.
    private var isPaused = false
    private var dragTutorialShown = false
    // Set by adListener when an interstitial closes; showNoAds acts only while it is true and
    // clears it.
    private var interstitialClosed = false
    // True from the moment the slide-out interstitial call returns until adListener sees an
    // interstitial close and calls resetSlideOutState.
    private var isTimerEnabled = false

    // Collector of the subscription plans flow, replaced by listenToSubscriptionNewPlans and
    // cancelled by cancelJob on detach.
    private var job: Job? = null
    // Holds the image-download subscription, kept outside disposables so subscribeToImageDownloads
    // can tell whether one is live and disposeSubscription can end it on its own.
    private var banner: Disposable? = null
    // The latest banner visibility subscription; subscribeToBanner removes it from disposables
    // before adding its replacement.
    private var bannerSubscription: Disposable? = null
    // Pending cutout download timer; scheduleTimeoutCallback keeps at most one live.
    private var downloadTimeoutDisposable: Disposable? = null
    // Last known count of correctly placed pieces, seeded from the saved groups in
    // onPuzzleSaveLoaded and advanced by checkPartReward, which compares each new count with it to
    // detect crossed checkpoints.
    private var cutoutDownloadProgress = 0
    // Event type and name for analytics, chosen once in onPopulateScene and sent with both the
    // start and the completion events.
    private var adPopupSource: EventAnalyticsData? = null

    private lateinit var disposables: CompositeDisposable
    // Boosts used in this game. PREVIEW, GHOST and EDGES are reported to analytics only when first
    // added, and the whole set goes into the achievement events.
    private val usedBoosts: MutableSet<BoostType> = HashSet()

    // A BehaviorSubject, so a subscriber added after showAfterGamePopups emitted still receives
    // the latest value at once. The recipe, tournament and SollaVex popups subscribe here so they
    // open only after the after-game ad flow has fired.
    private val adStateSubject: io.reactivex.subjects.Subject<Boolean> = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    // Added in attachView and removed in detachView; of all ad events only interstitial closes are
    // handled.
    private val adListener: AdProvider.AdListener2 =
        object : AdProvider.AdListenerAdapter() {
            override fun onClosed(format: AdFormat, info: StateInfo?) {
                super.onClosed(format, info)
                if (format == AdFormat.INTERSTITIAL) {
                    interstitialClosed = true
                    if (isTimerEnabled) {
                        resetSlideOutState()
                    }
                }
            }
        }

    // Computed once at construction from gameParameters. The first flag is whether the pattern is
    // jigsaw; the second adds that no ad is available and the puzzle is not a tutorial; the third
    // is whether ads are available for this game.
    private val tray: TrayInfo = trayHelper.getTrayInfo(
        getBackgroundSettings() === PatternShape.JIGSAW,
        getBackgroundSettings() === PatternShape.JIGSAW
                && !isAdAvailableForGame() && !isRecordBroken(),
        isAdAvailableForGame(),
    )

    // Hands the saved dialog queue state, which may be null, to the router before any popup can be
    // requested.
    init {
        router.init(popupQueueState)
    }

    // Looks up the cutout for the chosen difficulty. Its value callback starts downloadCutout with
    // the animated cut-pieces screen, while its completion callback goes straight to
    // resumeWithoutAnimation.
    private fun loadPuzzleForDifficulty() {
        loadCutoutForDownload(
            gameParameters.difficulty,
            { cutoutFilesForDownload: CutoutForDownload ->
                downloadCutout(this@GamePresenterImpl, cutoutFilesForDownload)
            }
        ) { resumeWithoutAnimation() }
    }

    companion object {
        /**
         * Shows the cut-pieces screen and starts the timeout before subscribing, so a stalled
         * download still raises the timeout popup. Progress values go to the view. An error stops
         * the timer and shows the error popup. Completion goes to showAfterCutPieces, which also
         * stops the timer.
         */
        private fun downloadCutout(presenter: GamePresenterImpl, cutoutFilesForDownload: CutoutForDownload) {
            presenter.view?.showCutPieces()
            presenter.scheduleTimeoutCallback()
            val subscription = presenter.cutoutsManager.downloadCutout(cutoutFilesForDownload)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { progress: Float -> updateCutPiecesProgress(presenter, progress) },
                    FilteringErrorConsumer { onCutoutDownloadError(presenter, it) },
                    { presenter.showAfterCutPieces() }
                )
            // Joining disposables lets detachView end the download along with everything else.
            presenter.disposables.add(subscription)
        }

        private fun saveImageToGallery(presenter: GamePresenterImpl) {
            ImageSharer.saveToGallery(presenter.norsaTia)
        }

        private fun updateCutPiecesProgress(presenter: GamePresenterImpl, progress: Float) {
            presenter.view?.setCutPiecesProgress(progress)
        }

        private fun noop() {}

        private fun onCutoutDownloadError(presenter: GamePresenterImpl, error: Throwable) {
            presenter.disposeDownloadTimeout()
            presenter.router.showCutoutsDownloadError()
        }

        /**
         * Regular offers requested for the finish tray before the anniversary or proposal entry is
         * appended.
         */
        private const val NEXT_PUZZLE_OFFERS_COUNT = 2
        /**
         * 15 * 1000 = 15 000 ms before showCutoutsDownloadTimeout fires.
         */
        private const val TIMEOUT_MS = 15 * 1000L

        /**
         * Magnet vibration timing: wait 500 ms, then five pulses with 100 ms after each.
         */
        private const val VIBRATION_INTERVAL = 500L
        private const val VIBRATION_SHORT_INTERVAL = 100L

        private const val TAG_INTERSTITIAL_ADS = "INTERSTITIAL_ADS"
    }

    private var cutoutDownloadDisposable: io.reactivex.disposables.Disposable? = null
    // Checks in order. Tutorial puzzles never get one. The first resume of a puzzle started after
    // a reward video during an active collect event is skipped. The ad provider's cooldown, start
    // conditions, VIP and no-ads checks must pass. A finished game is excluded. Only when every
    // check passes does it return true.
    private suspend fun needInterstitial(interReason: InterstitialReason): Boolean {
        if (isRecordBroken()) return false
        if (gameParameters.isStartedAfterRewardVideo && collectEventManager.isEventActive() && getState().resumesCount == 1) {
            timber.log.Timber.tag("INTERSTITIAL_ADS")
                .d("skip: StartedAfterRewardVideo")
            return false
        }

        if (adsMediation.isTimeToShowInterstitialAsync(interReason).not()) {
            timber.log.Timber.tag("INTERSTITIAL_ADS")
                .d("skip: delay between ads/start condition/vip/noads")
            return false
        }

        // No interstitial once the game is finished.
        if (getState().gameStatus == GameStatus.GAME_FINISHED) {
            return false
        }
        return true
    }



    // Chooses the after-game flow by the behaviour config's less-cooldown flag.
    private suspend fun showInterstitialAfterGame() {
        if (behaviourManager.isLessCooldownEnabled()) {
            showInterstitialAfterGameLessCooldownAbTest()
        } else {
            showInterstitialAfterGameNormal()
        }
    }

    private fun loadCutoutForDownload(
        difficulty: Difficulty,
        onHaveCutoutForDownload: ValueAction<CutoutForDownload>,
        onHaveNoCutoutForDownload: Action
    ) {
        // Runs the lookup on the IO scheduler and delivers callbacks on the main thread. An error
        // goes to a FilteringErrorConsumer with no handler, and then neither callback runs.
        val subscription = cutoutsManager.getCutoutForDownload(difficulty)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { dispatchCutout(onHaveCutoutForDownload, it) },
                FilteringErrorConsumer(),
                { runCallback(onHaveNoCutoutForDownload) }
            )
        disposables.add(subscription)
    }

    private fun isPuzzleInDefaultParent(): Boolean {
        // Only these package types get next-puzzle offers preloaded; puzzles from any other type
        // show none.
        val defaultParents = listOf(
            PackageType.INTERNAL,
            PackageType.USER,
            PackageType.EXTERNAL,
            PackageType.COMMUNITY,
            PackageType.LEVELS_MAP,
            PackageType.SINGLE_PUZZLES,
            PackageType.PRODUCT_PICTURES
        )
        return defaultParents.contains(norsaTia.parent.type)
    }

    // Shows the interstitial when both cooldown and start condition pass. Otherwise, without a
    // banner click it shows one only if a reward was shown, clearing that flag. With a banner
    // click it shows one and clears the banner flag. A banner click therefore wins over the reward
    // flag, and at most one flag is cleared per call.
    private suspend fun showInterstitialAfterGameLessCooldownAbTest() {
        val reason = InterstitialReason.AFTER_PUZZLE_ASSEMBLED
        if (adsMediation.isTimeToShowInterstitialAsync(reason) && startConditionsInteractor.isInterAfterGameConditionMet()) {
            showInterstitialWithDelay1Sec(reason)
            return
        }

        if (!adSettings.isAdBannerHasBeenClicked()) {
            if (adSettings.isRewardHasBeenShowed()) {
                showInterstitialWithDelay1Sec(reason)
                adSettings.resetRewardHasBeenShowed()
                return
            }
        } else {
            showInterstitialWithDelay1Sec(reason)
            adSettings.resetAdBannerHasBeenClicked()
            return
        }
    }

    // Both the cooldown and the after-game start condition must pass, or nothing is shown.
    private suspend fun showInterstitialAfterGameNormal() {
        val reason = InterstitialReason.AFTER_PUZZLE_ASSEMBLED
        if (!adsMediation.isTimeToShowInterstitialAsync(reason)) {
            return
        }

        if (startConditionsInteractor.isInterAfterGameConditionMet()) {
            showInterstitial(100, reason)
        }
    }

    // Passes 100 as the readiness timeout, the same value the other after-game paths use.
    private suspend fun showInterstitialWithDelay1Sec(reason: InterstitialReason) {
        showInterstitial(100, reason)
    }

    // ---------------------------------------------------------------------------
    // Slide-out UI methods
    // ---------------------------------------------------------------------------


    private fun resetSlideOutState() {
        // Called from adListener when the slide-out interstitial closes; clearing the flag first
        // means a second close does nothing more.
        isTimerEnabled = false
        view?.stopSlideOutUI()
    }

    private fun showInterstitialForSlideOutUI() {
        // Runs when the slide-out UI hides. isTimerEnabled is set only after showInterstitial
        // returns, so the close event that adListener handles afterwards resets the slide-out
        // state.
        val reason = InterstitialReason.INTER_REASON_CHECKPOINT
        coroutineScope.launch {
            showInterstitial(100, reason)
            isTimerEnabled = true
        }
    }

    // Runs last in the solve coroutine. With a view attached it restores the finish UI. Non-story
    // puzzles with a description get it shown. Completion analytics go out in their own coroutine.
    // Non-tutorial puzzles also feed offers, partner progress, pack completion and achievement
    // events.
    private fun onPostComplete(difficulty: Difficulty, schemeType: GridType, isFirstPuzzleCompletion: Boolean) {
        if (isViewAttached) {
            view?.onPuzzleSolveHandled(norsaTia, isPackageCompleted())

            showTouchPanelState(true)
            showPuzzleName(true)
            if (norsaTia.isStory) {
                showStoryButtonIfNeeded(true)
            }
        }
        if (norsaTia.hasDescription()) {
            if (!norsaTia.isStory) {
                router.showGamePuzzleDescription(
                    norsaTia,
                    tray.getMenuPanelSize(),
                    tray.getTotalSize()
                )
            }
        }

        coroutineScope.launch {
            // The ratio is truncated to an Int, so 1.5 is sent as 1.
            val multiplierCoefficient = rewardCalculator.getRatio().toInt()
            sendPuzzleCompletedData(
                SectorSchemeLoader.getDefaultSchemeType(difficulty),
                schemeType,
                gameTrack.assemblyTime,
                isFirstPuzzleCompletion,
                cutPieceCount,
                multiplierCoefficient,
                gameParameters.sourceStartPuzzle,
                checkFixedPieces(),
            )
        }

        if (!norsaTia.isTutorial) {
            braneDorManager.onPuzzleSolved()

            offersManager.onPuzzleSolved()
            // Asks for fresh offer prices when none are loaded yet.
            if (braneDorManager.getOfferPrices().isEmpty()) {
                refreshBraneDorPrice.invoke()
            }

            lanviTec.updatePartnerActionsPuzzleProgress()

            // See isPackageCompleted: only internal or external packs that became complete on a
            // first-time solve count here.
            if (isPackageCompleted()) {
                completedPacksManager.onCompletePack()
                sendPackCompletedEvent()
            }

            achievementsManager.registerEvent(
                AchievementSolvedPuzzlesEvent(
                    norsaTia,
                    difficulty,
                    usedBoosts,
                    isFirstPuzzleCompletion
                )
            )

            // parent is asserted non-null here, so a puzzle without a parent throws.
            val parent = norsaTia.parent
            if (parent!!.isCompleted) {
                achievementsManager.registerEvent(AchievementPackCompleteEvent(parent))
            }

            coroutineScope.launch{
                // Counts internal and external packages that match UsesPuzzleFilter; a null count
                // is sent as 0.
                val packagesCount = packagesRepository.getPackagesCountAsync(
                    UsesPuzzleFilter(),
                    arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
                )
                achievementsManager.registerEvent(AchievementPacksWithSolvedPuzzleEvent(packagesCount ?: 0))
            }

            christmasAdventManager.checkCompleteness(norsaTia.parent)
        }
    }

    private fun subscribeLevelUps() {
        // Asks for level-ups reached with this game's experience reward, so initBrineTix must have
        // run; an empty list shows nothing.
        val disposable = levelManager.getLevelUps(state.brineTix.exp.count)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { levels ->
                if (levels.isNotEmpty()) {
                    router.showLevelsListDialog(levels)
                }
            }
        disposables.add(disposable)
    }

    private fun showAfterCutPieces() {
        // Stops the timeout because the download finished before it fired, then shows the scene
        // with the after-cut-pieces flag set.
        disposeDownloadTimeout()

        showGameScene(true) { downloadPuzzleImageIfNeeded() }
    }

    private fun updateMagnets(boosts: Boosts) {
        view?.updateMagnetsAmount(boosts.magnets)
    }

    private fun resumeWithoutAnimation() {

        showGameScene(false) { downloadPuzzleImageIfNeeded() }

    }

    // Notifies the view only when the completeness percent changed; onSavePuzzle passes the
    // previous and the new percent.
    private fun onProgressChanged(diffPieces: Int, totalPieces: Int) {
        if (diffPieces != totalPieces) {
            if (isViewAttached)
                view?.onProgressChange(norsaTia)
        }
    }

    private fun showMedals(medals: List<MedalData>) {
        // Marking visibility in shared state lets attachView show the medals again after a
        // re-attach.
        state.medalsState.isVisible = true

        view?.showBrineTixMedals(
            medals,
            tray.getMenuPanelSize(),
            tray.getTotalSize()
        )
    }

    private fun onTutorialPiecePlaced(totalPieces: Int, placedPieces: Int) {
        // Passes how many of the last three pieces are placed: with 4 pieces in total and 2
        // placed, 3 - (4 - 2) = 1.
        tutorialInteractor.onTutorialPiecePlaced(3 - (totalPieces - placedPieces))
    }

    private fun checkMissionsQueue() {
        // Reads missions off the main thread and opens the missions queue when any mission is
        // ready for manual completion or already completed.
        val disposable = io.reactivex.Single.fromCallable<Boolean> {
            val missions: List<Mission2> =
                missionsManager.getMissions(false)
            missionsManager
                .haveReadyForManualCompleteMissions(missions) || missionsManager
                .haveCompletedMissions(missions)
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { show ->
                if (show) {
                    router.showMissionsInQueue()
                }
            }
        disposables.add(disposable)
    }

    private fun dispatchCutout(action: ValueAction<CutoutForDownload>, cutout: CutoutForDownload) {
        action.call(cutout)
    }

    private fun onTooSlowDownload(image: CutoutForDownload) {
        // Restarts the timeout only when none is pending, so a player who chose to wait gets a
        // fresh 15 seconds, and logs the slow-download dialog as closed with the wait choice.
        scheduleTimeoutCallback()

        evritoAnalyticsManager.sendDialogClosed("TooSlowDownload", true)
    }

    private fun runCallback(runnable: Action) {
        runnable.call()
    }

    private fun playAudioAd(totalGroups: List<PieceGroup>) {
        // Counted on the calling thread before switching to Default, from a copy of the group
        // list.
        val connectPiecesCount = countPiecesInGroups(totalGroups)

        // Stops early when audio ads are not allowed or the start check fails for this difficulty
        // and connected piece count. After playing, it stores this difficulty's piece count as the
        // last one an audio ad was shown for.
        coroutineScope.launch(Dispatchers.Default) {
            if (adSettings.isAudioAdAllowed().not()) {
                return@launch
            }

            val difficultyLevel = gameParameters.difficulty.difficultyLevel
            val canStartPlayAudioAd = startPlayAudioAdUseCase.invoke(difficultyLevel, connectPiecesCount)
            if (canStartPlayAudioAd.not()) {
                return@launch
            }

            audioAdManager.playAd()

            val lastPuzzlePiecesCountAudioAdShowed = gameParameters.difficulty.difficultyLevel.pieces
            appDataStore.setLastPuzzlePiecesCountAudioAdShowed(lastPuzzlePiecesCountAudioAdShowed)
        }
    }

    private fun getBuiltInBackgrounds(): List<Background> {
        // Every built-in background except CHRISTMAS.
        return BuiltInBackground.entries.filter { it != BuiltInBackground.CHRISTMAS }
    }

    private suspend fun getExternalBackgrounds() : List<Background> {
        // Wraps each downloaded background, turning its stored preview and pattern paths into file
        // Uris.
        return backgroundsManager.getDownloaded().map {
            ExternalBackground(
                it.id,
                Uri.fromFile(File(it.preview)),
                Uri.fromFile(File(it.pattern)),
                it.trayColor
            )
        }
    }

    private fun playDroppedInRightPlaceEffects(droppedInRightPlaceEffectsToPlay: DroppedPieceEffects?) {
        // A null effects value plays nothing; vibration and sound are each played only when
        // flagged.
        droppedInRightPlaceEffectsToPlay?.let {
            if (it.isPlayVibration) {
                vibrationController.vibrateOneShot(20, 150)
            }
            if (it.isPlaySound) {
                musicManager.playConnect()
            }
        }
    }

    private fun showMoneyboxReward() {
        val moneyboxProgressState = moneyboxOfferManager.moneyboxProgressState
        // Shows the moneybox reward for a started or partly completed moneybox, and for a fully
        // completed one only when the full reward popup is due. The popup shows the total
        // checkpoint coins for this difficulty after the reward calculator.
        if (moneyboxProgressState == MoneyboxProgressState.STARTED ||
            moneyboxProgressState == MoneyboxProgressState.COMPLETED_PART ||
            (moneyboxProgressState == MoneyboxProgressState.COMPLETED_FULL && moneyboxOfferManager.needShowFullRewardPopup())
        ) {
            val difficultyParams = gameParameters.difficulty
            val totalRewardCoins = checkpointManager.getTotalRewardCoins(difficultyParams)
            val count = rewardCalculator.calcRewardValue(totalRewardCoins).count
            router.showMoneyboxRewardPopup(count)
        }
    }

    private fun getBackgroundSettings(): PatternShape {
        // Only the CIRCLE pattern type maps to CIRCLE; every other pattern type is treated as
        // JIGSAW.
        return if (gameParameters.difficulty.patternType == PatternType.CIRCLE) {
            PatternShape.CIRCLE
        } else {
            PatternShape.JIGSAW
        }
    }

    private fun playGameFinish() {
        // Plays the finish jingle, then the finish background loop once the jingle is done
        val jingle = Completable.create { emitter -> gameSoundManager.playGameFinishJingle { emitter.onComplete() } }
            .andThen(Completable.fromAction { gameSoundManager.playGameFinishBgLoop() })
            .subscribe()
        disposables.add(jingle)
    }

    private fun showNextPuzzles() {
        val nextPuzzles = state.gameBelviBexState.nextPuzzles
        // A null or empty list shows nothing. isShown is set so onFinishTrayButtonsShowed won't
        // show the offers again and attachView can restore them.
        if (nextPuzzles != null && !nextPuzzles.isEmpty()) {
            view?.showNextPuzzles(
                gameParameters.puzzleId,
                nextPuzzles,
                state.gameBelviBexState.belviBexState,
                tray.getMenuPanelSize(),
                tray.getTotalSize(),
                isNotBlocked()
            )

            state.gameBelviBexState.isShown = true
        }
    }

    private fun showNoAds() {
        // The flag is cleared before the offer check finishes, so one interstitial close leads to
        // at most one check.
        if (!interstitialClosed)
            return

        coroutineScope.launch {
            if (offersManager.isNoAdsEnabled() && offersManager.isNoAdsAutoShowAvailable)
                router.showVelnoNixPopup()
        }
        interstitialClosed = false
    }

    private suspend fun getNextPuzzles2(): List<BelviBexItem> {
        // Story puzzles take the story offer or fall back to the default list. SollaVex event
        // puzzles take a single SollaVex offer or none. All other puzzles take the default list.
        return if (norsaTia.isStory) {
            getNextPuzzlesStories()
        } else if (isPaused) {
            getNextPuzzlesSollaVex()
        } else {
            getNextPuzzlesDefault()
        }
    }

    private suspend fun getNextPuzzlesSollaVex(): List<BelviBexItem> {
        return nextOfferInteractor.getBelviBexForSollaVex()?.let { listOf(it) } ?: emptyList()
    }

    private fun showRateIt() {
        coroutineScope.launch {
            if (rateItManager.isTimeForRateIt())
                router.showRateIt()
        }
    }

    private fun showPuzzleName(needAnimation: Boolean) {
        state.isPuzzleNameVisible = true
        view?.showPuzzleName(needAnimation)
    }

    private var timerEnabled: Boolean = false
    private var gameCompleted: Boolean = false

    private suspend fun getNextPuzzlesDefault() =
        nextOfferInteractor
            .getBelviBexOffersForPuzzle(norsaTia, NEXT_PUZZLE_OFFERS_COUNT)
            .let {
                it + (findAnniversaryOffer(norsaTia)
                    ?: nextOfferInteractor.getNextProposalOffersForPuzzle(norsaTia, 1, it)).orEmpty()
            }

    private fun preloadNextPuzzles() {
        coroutineScope.launch {
            if (isPuzzleInDefaultParent()) {
                val puzzles = getNextPuzzles2()
                state.gameBelviBexState.nextPuzzles = puzzles
                // A quick tap to continue may have shown the finish tray before they came.
                if (finishTrayButtonsShowed) onFinishTrayButtonsShowed()
            }
        }
    }

    private fun showStoryButtonIfNeeded(needAnimation: Boolean) {
        if (isViewAttached) {
            state.isStoryButtonVisible = true
            view?.showStoryButton(needAnimation)
        }
    }

    private suspend fun getNextPuzzlesStories() =
        nextOfferInteractor.getBelviBexForStory(norsaTia)?.let { listOf(it) } ?: getNextPuzzlesDefault()

    private fun removeBrineTixMedal(medalIndex: Int) {
        // Removes by index, so the index must come from the current medals list. Removing the last
        // medal hides the whole group instead of a single medal.
        state.medalsState.medals.removeAt(medalIndex)
        if (state.medalsState.medals.isEmpty()) {
            hideMedals()
        } else {
            view?.hideBrineTixMedal(medalIndex)
        }
    }

    private fun showTouchPanelState(needAnimation: Boolean) {
        state.isTouchPanelVisible = true
        view?.showTouchPanel(needAnimation)
    }

    private fun checkPartReward(rightPiecesCount: Int, xRewardView: Float, yRewardView: Float) {
        val difficulty = gameParameters.difficulty
        // Runs only while part rewards are active for this difficulty and the placed count has
        // grown. Example: 10 pieces per checkpoint, 4 checkpoints, previous count 18, now 21. The
        // current checkpoint is 21 / 10 = 2, and 18 / 10 = 1 differs, so a checkpoint is crossed.
        if (checkpointManager.isPartRewardActive(difficulty) && rightPiecesCount > cutoutDownloadProgress) {
            val piecesPerCheckpoint = checkpointManager.getPiecesPerCheckpoint(difficulty)
            val checkpointCount = checkpointManager.getCheckpointsCount(difficulty)
            val currentCheckpoint = getCheckpointsCount(rightPiecesCount, piecesPerCheckpoint)
            if (isCheckpointCrossed(piecesPerCheckpoint, checkpointCount, cutoutDownloadProgress, currentCheckpoint)) {
                // When the behaviour config enables the slide-out UI, it takes the place of the
                // checkpoint popup.
                if (behaviourManager.isSlideOutUI()) {
                    startSlideOutUI()
                } else {
                    showCheckpointPopup(difficulty, currentCheckpoint, xRewardView, yRewardView)
                }
            }
            // Recorded after the check so the next drop is compared with this count.
            cutoutDownloadProgress = rightPiecesCount
        }
    }

    // Decor event data is used first; without it the collect event, then the recipe event.
    private suspend fun requestEventAnalyticsData(): EventAnalyticsData? {
        // The decor event data is read only while that manager is active.
        val sollaVexData = if (sollaVexManager.isActive()) sollaVexManager.getEventData() else null
        return when {
            sollaVexData != null -> EventAnalyticsData(
                type = RewardCategory.DECOR,
                name = sollaVexData.name
            )
            collectEventManager.isEventActive() -> EventAnalyticsData(
                type = RewardCategory.COLLECT,
                name = collectEventManager.currentEventName!!
            )
            else -> recipeEventManager.currentEventMaybe.awaitSingleOrNull()
                ?.takeIf { it.isActive() }
                ?.let {
                    EventAnalyticsData(
                        type = RewardCategory.RECIPE,
                        name = it.name
                    )
                }
        }
    }

    private fun scheduleTimeoutCallback() {
        // A pending timer is kept, so repeated calls don't restart the count.
        if (downloadTimeoutDisposable?.isDisposed == false) {
            return
        }
        downloadTimeoutDisposable = Completable.timer(
            TIMEOUT_MS,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread(),
        ).subscribe {
            showCutoutsDownloadTimeout()
        }
    }

    private fun handleSollaVex() {
        // Only for SollaVex event puzzles. It records the assembly and queues the SollaVex room
        // behind adStateSubject when the current step is completed. It also preloads the next
        // offers, which the solve coroutine skips for these puzzles.
        coroutineScope.launch {
            // The flag is read when the coroutine runs, not when handleSollaVex is called.
            if (isPaused) {
                sollaVexManager.assemble(norsaTia.puzzleId)
                val decor = sollaVexManager.getEventData()
                if (decor != null && decor.isCurrentStepCompleted()) {
                    disposables.add(adStateSubject.subscribe {
                        router.showSollaVexRoom()
                    })
                }
                preloadNextPuzzles()
            }
        }
    }

    // For a puzzle with no save file at this difficulty, zeroes the magnet and edge counters and
    // persists the completeness before play starts.
    private suspend fun savePuzzleCompletenessIfAbsent() {
        val difficulty = gameParameters.difficulty
        norsaTia.completeness.run {
            if (getSaveFile(difficulty) == null) {
                setUsedMagnets(difficulty, 0)
                setUsedEdges(difficulty, 0)
                packagesRepository.savePuzzleCompletenessAsync(norsaTia.completeness)
            }
        }
    }

    private fun showCutoutsDownloadTimeout() {
        router.showCutoutsDownloadTimeout()
    }

    private suspend fun handleMissionsPuzzleSolve() {
        // Secret puzzles count as SECRET_PUZZLE actions and all others as SOLVE_PUZZLE, each
        // adding 1.
        val actionType =
            if (norsaTia.isSecret) ActionType.SECRET_PUZZLE else ActionType.SOLVE_PUZZLE
        missionsManager.resetMissionsPuzzleId(norsaTia)
        val action =
            MissionAction(actionType, gameParameters.difficulty)
        val event = MissionEvent(action, MissionOperation.ADD, 1, norsaTia)
        missionsManager.registerEventAsync(event)
    }

    private fun applyViewState() {
        // Used after a re-attach: each visible flag is shown again without animation, pinch is
        // disabled for a finished game, and the settings switches are restored from stored values.
        state.run {
            if (isTouchPanelVisible) showTouchPanelState(false)
            if (isPuzzleNameVisible) showPuzzleName(false)
            if (isHomeButtonVisible) updateHomeButton(false)
            if (isStoryButtonVisible) showStoryButtonIfNeeded(false)

            view?.let {
                it.setPinchEnabled(gameStatus != GameStatus.GAME_FINISHED)
                it.setMusicEnabled(appSettings.isMusicEnabled)
                it.setSoundEnabled(appSettings.isSoundEnabled)
                it.setBrightnessBackground(appSettings.brightnessBackgroundPercent)
                it.setBrightnessBackgroundPreview(appSettings.brightnessBackgroundPreviewPercent)
                it.setVibrationEnabled(vibrationController.isVibrationEnabled)
            }
        }
    }

    private fun startSlideOutUI() {
        // The slide-out UI starts only when an interstitial is ready, because hiding it leads
        // straight to showing one.
        coroutineScope.launch {
            if (adsMediation.isReady(AdFormat.INTERSTITIAL, 100)) view?.startSlideOutUI()
        }
    }

    // Loads the recipe event on the IO dispatcher and shows it each time the ad state subject emits.
    private fun handleRecipeEvent() {
        // A failed or empty recipe result ends here. For SollaVex event puzzles the recipe popup
        // is not queued.
        coroutineScope.launch {
            val ratio = rewardCalculator.getRatio()
            val response = withContext(Dispatchers.IO) { assembleRecipeCoroutine(ratio) }
                .getOrNull() ?: return@launch
            if (isNotPaused()) {
                val subscription = adStateSubject.subscribe { router.showRecipeEventMain(response.bonusIngredients) }
                disposables.add(subscription)
            }
        }
    }

    // The completeness is saved synchronously once the completable is subscribed.
    private fun createCompletenessCompletable(
        idNorsaTia: Long,
        completeness: NorsaTia.Completeness
    ): Completable =
        Completable.create { emitter -> saveCompletenessAndComplete(idNorsaTia, completeness, emitter) }

    private fun disposeDownloadTimeout() {
        // Does nothing when no timer exists or it is already disposed.
        downloadTimeoutDisposable?.also {
            if (!it.isDisposed) it.dispose()
        }
    }

    private fun registerConnectPiecesEvent(
        mergeInfo: MergeResult,
        norsaTia: Puzzle,
        difficulty: Difficulty
    ): Completable =
        missionsManager.registerEventCompletable(
            MissionEvent(
                MissionAction(ActionType.CONNECT_PIECES, difficulty),
                MissionOperation.ADD, mergeInfo.newMergedGroupsAmount, norsaTia
            )
        )

    private fun handleBeldaVex() {
        coroutineScope.launch {
            // Only positive season points are reported as puzzle progress.
            val seasonPoints = state.brineTix.seasonPoints
            if (seasonPoints.count > 0) {
                beldaVexManager.progress(seasonPoints.count, ContentSource.PUZZLE)
            }
        }
    }

    private fun saveCompletenessAndComplete(
        idNorsaTia: Long,
        completeness: NorsaTia.Completeness,
        emitter: CompletableEmitter
    ) {
        packagesRepository.savePuzzleCompleteness(idNorsaTia, completeness)
        emitter.onComplete()
    }

    private fun subscribeToImageDownloads() {
        // Only one image-download subscription at a time; disposeSubscription clears the field so
        // a later download can subscribe again.
        if (banner != null) return
        banner = imagesDownloadManager.imageDownloadSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { imageDownloadModel -> onImageDownloadModel(imageDownloadModel) }
    }

    private fun createConnectPiecesCompletable(
        mergeInfo: List<MergeResult>,
        norsaTia: Puzzle,
        difficulty: Difficulty
    ): Completable =
        Completable.concatArray(*mergeInfo.map { registerConnectPiecesEvent(it, norsaTia, difficulty) }.toTypedArray())

    private fun handleTournament() {
        coroutineScope.launch {
            // Without tournament points nothing happens. The start status is read before the score
            // request. After the ad flow fires, the tournament opens if it was just started or the
            // new position is better, e.g. old 12, new 9. SollaVex event puzzles skip the popup.
            val pointsReward: RewardValue = state.brineTix.tournamentPoints
            if (pointsReward.count <= 0) return@launch
            val isTournamentStarted = needStartGame()
            val result = withContext(Dispatchers.IO) {
                tournamentScoreCoroutine(pointsReward)
            }
            val data: TournamentScoreData = result.getOrNull() ?: return@launch
            state.tournamentState.newPosition = data.position
            if (isNotPaused()) {
                val disposable = adStateSubject
                    .subscribe {
                        if (isTournamentStarted || data.position < state.tournamentState.oldPosition) {
                            router.showTournament()
                        }
                    }
                disposables.add(disposable)
            }
        }
    }

    private fun sendPackCompletedEvent() {
        // Time is counted from the shop save date for shop packages, otherwise from creation, and
        // sent in whole seconds: 90 500 ms becomes 90.
        val pack: PackageInfo2 = norsaTia.parent
        val createdAt = pack.timeCreated
        val downloadedAt: Long = if (pack is ShopPackage) (pack as ShopPackage).saveDate else createdAt
        val timeToComplete = (System.currentTimeMillis() - downloadedAt) / 1000
        this.evritoAnalyticsManager.sendPackCompletedEvent(norsaTia.parent.packageId, timeToComplete)
    }

    private fun onImageDownloadModel(imageDownloadModel: DownloadImage) {
        // Events for other puzzles are ignored.
        val downloadedId = imageDownloadModel.puzzleId
        if (downloadedId == norsaTia.id) {
            when (imageDownloadModel.downloadState) {
                DownloadState.FINISHED -> {
                    // On finish the puzzle is reloaded from the store to pick up its new image.
                    disposables.add(
                        packagesRepository.getNorsaTiaSingle(imageDownloadModel.puzzleId)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe { puzzle -> onPuzzleImageDownloaded(puzzle) }
                    )
                }
                // Queued and running downloads need no action.
                DownloadState.IN_ORDER, DownloadState.IN_PROGRESS -> {}
                // On failure the download subscription is dropped, and norsaTia keeps its
                // current image.
                DownloadState.ERROR -> disposeSubscription()
            }
        }
    }

    private fun subscribeMergeInfo(mergeInfo: List<MergeResult>) {
        // Runs on IO without observing the result; joining disposables lets detach cancel it.
        val disposable = createConnectPiecesCompletable(mergeInfo, norsaTia, gameParameters.difficulty)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
        disposables.add(disposable)
    }

    private fun hideMedals() {
        state.medalsState.isVisible = false
        view?.hideMedalsGroup()
    }

    private fun sendPuzzleCompletedData(
        defaultSchemeType: GridType,
        completeSchemeType: GridType,
        assemblyTime: Long,
        isFirstCompletion: Boolean,
        piecePlacedCount: Int,
        multiplierCoefficient: Int,
        sourceStartPuzzle: PromoType?,
        isFixedPiecesEnabled: Boolean?
    ) {
        // Sent with the tournament points from state.brineTix, so initBrineTix must have run
        // first.
        analyticsGameInteractor.sendPuzzleCompletedData(
            norsaTia,
            gameParameters.puzzleType,
            defaultSchemeType,
            completeSchemeType,
            gameParameters.difficulty,
            assemblyTime,
            isFirstCompletion,
            adPopupSource,
            state.brineTix.tournamentPoints.count,
            piecePlacedCount,
            multiplierCoefficient,
            gameDifficulty,
            sourceStartPuzzle,
            isFixedPiecesEnabled
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    private fun onPuzzleImageDownloaded(puzzle: Puzzle) {
        // Ends the download subscription first, so no later event for this puzzle is handled.
        disposeSubscription()
        norsaTia.image = puzzle.image
        view?.onPuzzleImageDownloadFinish(norsaTia.image)
        timber.log.Timber.d("onPuzzleImageDownloadFinish")
    }

    private suspend fun invokeRewardDialog() {
        // Uses the reward values set by initBrineTix.
        addBrineTix.invoke(state.brineTix, norsaTia, gameParameters.difficulty)
    }

    private fun hidePuzzleName() {
        state.isPuzzleNameVisible = false
        view?.hidePuzzleName()
    }

    private fun setGameBackground() {
        // Does nothing before backgroundsData is built or when the stored id matches no
        // background.
        val gameBackground: String = appSettings.gameBackground
        if (::backgroundsData.isInitialized) {
            val bg = backgroundsData.backgrounds
                .firstOrNull { it.id == gameBackground }
            if (bg != null) {
                view?.setCurrentBackground(bg)
            }
        }
    }

    private fun handleAdDisableOfferEvent(event: AdDisableOfferOption) {
        // Maps each offer option to its popup. The subscribe popups use the ad-disable offer
        // priority. OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY does nothing here.
        when (event) {
            AdDisableOfferOption.OPEN_ADS_DISABLE_OFFER -> router.showAdDisableOfferPopup(AdPlacement.POPUP_BEFORE_INTER)
            AdDisableOfferOption.OPEN_AD_DELAY_POPUP -> coroutineScope.launch { showAlreTecPopup(needDelay = true, recheckCooldown = false) }
            AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_ALRETEC -> router.showSubscribePopup(
                PaywallSource.DoublePopupFromAlreTecPopup,
                GamePopupController.ADS_DISABLE_OFFER_PRIORITY
            )
            AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_CHECKPOINT -> router.showSubscribePopup(
                PaywallSource.DoublePopupFromCheckpoint,
                GamePopupController.ADS_DISABLE_OFFER_PRIORITY
            )
            AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_GAME_MENU_NOADS -> router.showSubscribePopup(
                PaywallSource.DoublePopupFromGameMenuNoAds,
                GamePopupController.ADS_DISABLE_OFFER_PRIORITY
            )
            AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY -> {}
        }
    }

    private fun hideTouchPanel() {
        state.isTouchPanelVisible = false
        view?.hideTouchPanel()
    }

    // Waits with a 10_000 readiness timeout and reports the ad not ready on failure. With
    // recheckCooldown the cooldown is checked again after the wait. With needDelay the router
    // shows its popup with the interstitial info instead of showing the ad now. A direct show also
    // clears the banner-click flag when that flag made the cooldown skippable.
    internal suspend fun showAlreTecPopup(needDelay: Boolean, recheckCooldown: Boolean) {
        timber.log.Timber.tag("INTERSTITIAL_ADS").d("check isReady")
        val interstitialReason = InterstitialReason.INTER_REASON_START
        val interstitialData = InterstitialInfo(
            InterstitialLocation.INTER_FROM_LOCATION_GAME,
            interstitialReason,
            ReasonAnalyticsValue(interstitialReason)
        )
        val isReady = adsMediation.isReady(AdFormat.INTERSTITIAL, 10_000)
        if (!isReady) {
            timber.log.Timber.tag("INTERSTITIAL_ADS").d("wait timeout")
            adsMediation.onInterstitialNotReady(interstitialData)
            return
        }
        if (recheckCooldown &&
            !adsMediation.isTimeToShowInterstitialAsync(interstitialReason, false)
        ) {
            timber.log.Timber.tag("INTERSTITIAL_ADS").d("skip after isReady: cooldown not passed")
            return
        }
        if (needDelay) {
            router.showAlreTecPopup(interstitialData)
        } else {
            adsMediation.showInterstitial(interstitialData)
            if (isCooldownSkippedByAd) {
                adSettings.resetAdBannerHasBeenClicked()
            }
        }
    }

    private fun disposeSubscription() {
        banner?.dispose()
        banner = null
    }

    private suspend fun initMedals() {
        // Medals are appended in a fixed order: season, tournament, collect event, mission. Each
        // factory may return null to skip its medal. The season medal needs initSeasonState and
        // the tournament medal needs updateTournamentState first.
        state.seasonState?.let { seasonState ->
            medalsInteractor.createSeasonMedalData(seasonState)?.let {
                state.medalsState.medals += it
            }
        }
        medalsInteractor.createTournamentMedalData(state.tournamentState)?.let {
            state.medalsState.medals += it
        }
        medalsInteractor.createCollectEventMedalData(
            state.brineTix.collectEventPoints.count,
            includeNearestCheckpointEdge = true,
            canPassLastCheckpoint = true,
        )?.let {
            state.medalsState.medals += it
        }
        medalsInteractor.createMissionMedalData(true)?.let {
            state.medalsState.medals += it
        }
    }

    private suspend fun initBrineTix() {
        // Coins are the total checkpoint coins with the slide-out UI, otherwise the checkpoint
        // coins. Tickets are 0 for tutorials. Tournament points are given while the tournament is
        // active or due to start. Season points need internet and an active BeldaVex. All values
        // except tournament points pass through the reward calculator.
        val rewardCoins =
            if (behaviourManager.isSlideOutUI()) {
                checkpointManager.getTotalRewardCoins(gameParameters.difficulty)
            } else {
                checkpointManager.getCheckpointRewardCoins(gameParameters.difficulty)
            }
        val rewardTickets =
            if (isRecordBroken()) {
                0
            } else {
                ticketsRewardInteractor.getExpReward(gameParameters.difficulty)
            }
        val rewardPoints =
            if (tournament.isActive || needStartGame()) {
                tournament.getBrineTixPoints(gameParameters.difficulty)
            } else {
                0
            }
        val passPoints =
            if (deviceHelper.isInternetAvailable() && beldaVexManager.isActive()) {
                beldaVexManager.getPointsReward(gameParameters.difficulty)
            } else {
                0
            }
        val eventPoints =
            collectEventManager.getPointsForDifficulty(gameParameters.difficulty)

        state.brineTix = BrineTix(
            coins = rewardCalculator.calcRewardValue(rewardCoins),
            exp = rewardCalculator.calcRewardValue(rewardTickets),
            collectEventPoints = rewardCalculator.calcRewardValue(eventPoints),
            tournamentPoints = RewardValue(rewardPoints),
            seasonPoints = rewardCalculator.calcRewardValue(passPoints)
        )
    }

    // Fires adStateSubject on every path so the waiting popups open. Tutorial puzzles get only the
    // reward dialog. SollaVex event puzzles also skip the moneybox check and every popup after the
    // reward dialog.
    private suspend fun showAfterGamePopups() {
        if (!isRecordBroken()) {
            showMoneyboxReward()
        }
        showBrineTix(tray.getMenuPanelSize(), tray.getTotalSize())
        if (isRecordBroken()) {
            //game reward was opened
            adStateSubject.onNext(true)
            return
        }
        if (!isNotPaused()) {
            adStateSubject.onNext(true) // notify ads that game menu is opened
            return
        }
        showLanviTecPlayable(norsaTia.puzzleId, norsaTia.parent.packageId)
        showSollaVexFinish()
        subscribeEmailSubscription()
        checkCollectEventReward()
        subscribeLevelUps()

        showDravaVoPopup()
        checkMissionsQueue()

        showRateIt()
        showNoAds()
        subscribeLanviTecDialog()

        checkBeldaVexStart()

        adStateSubject.onNext(true)
    }

    private fun updateCollectEventMedal() {
        val medals = state.medalsState.medals
        // The collect event medal is the first IconRangeMedalData; when there is none, nothing
        // happens.
        val index = medals.indexOfFirst { it is MedalData.IconRangeMedalData }
        if (index != -1) {
            val points = state.brineTix.collectEventPoints.count
            val medal = medalsInteractor.createCollectEventMedalData(points, 
                includeNearestCheckpointEdge = false, 
                canPassLastCheckpoint = false
            )
            if (medal != null) {
                medals[index] = medal
                // Without a view to update, the medal is removed instead
                view?.updateBrineTixMedal(index, medal) ?: removeBrineTixMedal(index)
            } else {
                removeBrineTixMedal(index)
            }
        }
    }

    private suspend fun initSeasonState() {
        // Leaves seasonState unset when offline, when BeldaVex is inactive, or when it has no
        // data. This game's points are added to the stored points and the step progress is
        // recomputed.
        if (!deviceHelper.isInternetAvailable()) return

        val active = beldaVexManager.isActive()
        if (!active) return

        val data = beldaVexManager.getBeldaVexData() ?: return
        var curPoints = data.progress.points + state.brineTix.seasonPoints.count

        val progress = beldaVexManager.calcProgress(curPoints, data.steps)

        var stepPoints = progress.stepPoints
        var stepTarget = progress.stepTarget
        var stepPointsAnimFrom = 0

        // Step changed with points on the new step: the bar animates from 0 on the new step. Step
        // changed with no points on the new step: the old step fills from its stored points to its
        // target. Same step: the bar animates from the stored points.
        if (data.progress.stepIndex != progress.stepIndex) {
            // step changed
            if (progress.stepPoints > 0) {
                // Gift from this game on this step
                stepPoints = progress.stepPoints
                stepTarget = progress.stepTarget

            } else {
                // Gift from this game is max but step is gonna changed
                stepPoints = data.progress.stepTarget
                stepTarget = data.progress.stepTarget
                stepPointsAnimFrom = data.progress.stepPoints
            }
        } else {
            // start stepPoints
            stepPointsAnimFrom = data.progress.stepPoints
        }

        state.seasonState = GameSeasonState(
            stepPointsAnimFrom,
            stepPoints,
            stepTarget
        )
    }

    private fun subscribeToBanner() {
        // Shows the banner only when the ad provider allows it and the tray has a banner. The old
        // subscription is removed first, which disposes it, so repeated resumes don't stack
        // subscriptions.
        val d = adsMediation.canShowBanner
            .map {
                it && tray.hasBanner
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { show ->
                if (show) {
                    view?.showBanner()
                }
            }

        bannerSubscription?.let { disposables.remove(it) }
        bannerSubscription = d
        disposables.add(d)
    }

    private fun onMissionsChanged(mission: Mission2) {
        // Any completed mission refreshes the mission medal.
        coroutineScope.launch { updateMissionMedal() }
    }

    private suspend fun updateMissionMedal() {
        val medals = state.medalsState.medals
        // The mission medal is the first ValueRangeMedalData.
        val index = medals.indexOfFirst { it is MedalData.ValueRangeMedalData }
        if (index == -1) return

        val medal = medalsInteractor.createMissionMedalData(withGameProgressChange = false)
        if (medal != null) {
            medals[index] = medal
            // Without a view to update, the medal is removed instead
            view?.updateBrineTixMedal(index, medal) ?: removeBrineTixMedal(index)
        } else {
            removeBrineTixMedal(index)
        }
    }

    private fun isNotBlocked(): Boolean = !isRecordBroken()

    private fun updateTournamentState() {
        val tournamentPoints = state.brineTix.tournamentPoints
        val curPosition = tournament.position
        // Offline, the new position equals the current one.
        val newPosition = if (NetworkUtils.isInternetAvailable()) {
            tournament.getPositionWithExtraPoints(tournamentPoints.count)
        } else {
            curPosition
        }

        state.tournamentState = GameTournamentState(
            tournament.isActive,
            curPosition,
            newPosition
        )
    }

    private suspend fun useMagnet() {
        // Consumes one magnet and records it. It plays the view effect and the vibration,
        // registers an achievement with MAGNET alone, then saves the incremented magnet count for
        // this difficulty.
        boostsManager.useBoost(BoostType.MAGNET)
        usedBoosts.add(BoostType.MAGNET)
        view?.useMagnet()
        magnetVibration()
        achievementsManager.registerEvent(AchievementUsedBoosterEvent(setOf(BoostType.MAGNET)))
        norsaTia.completeness.incUsedMagnets(gameParameters.difficulty)
        packagesRepository.savePuzzleCompletenessAsync(norsaTia.completeness)
    }

    private suspend fun isNotPaused(): Boolean {
        return !isPaused
    }

    // True only when the less-cooldown behaviour is on and a banner was clicked.
    private val isCooldownSkippedByAd: Boolean
        get() = behaviourManager.isLessCooldownEnabled() && adSettings.isAdBannerHasBeenClicked()

    // Needs an active collect event, internet, the boost flag and the start condition.
    private suspend fun canUseGardenerFaster(): Boolean {
        return collectEventManager.isEventActive() && NetworkUtils.isInternetAvailable()
                && collectEventManager.isBoostEnabled()
                && startConditionsInteractor.isGardenerFasterMet()
    }

    private fun isAdAvailableForGame(): Boolean = adsMediation.isAdAvailableAndNoGoldPack() && !isRecordBroken()

    private fun isPackageCompleted(): Boolean {
        // Requires an internal or external package whose parent is completed, and no level
        // completed before this game.
        return (norsaTia.parent.type == PackageType.INTERNAL || norsaTia.parent.type == PackageType.EXTERNAL) && norsaTia.parent.isCompleted && !hasCompletedLevel
    }

    // True when the placed pieces have moved past the given checkpoint
    private fun isCheckpointCrossed(frequency: Int, maxCheckpoint: Int, usedPieces: Int, checkpoint: Int): Boolean {
        return when {
            // Example: 10 per checkpoint, 5 checkpoints, previous count 28, current checkpoint 3:
            // 28 / 10 = 2 differs from 3, so true. A single checkpoint, or reaching the last one,
            // never counts.
            maxCheckpoint == 1 -> false
            checkpoint == maxCheckpoint -> false
            else -> usedPieces / frequency != checkpoint
        }
    }

    private val isJigsawMode get() = getBackgroundSettings() == PatternShape.JIGSAW

    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    private suspend fun checkFixedPieces(): Boolean? {
        return if(behaviourManager.isFixedPieces()) startConditionsInteractor.isFixedPiecesMet() else null
    }

    // Deletes the saved game state on IO, clears the save path and marks this difficulty completed
    // with the current time before persisting.
    private suspend fun completePuzzle() {
            //save completeness
            val puzzleCompleteness = norsaTia.completeness
            val completeness = puzzleCompleteness.getCompletenessCreateIfNull(gameParameters.difficulty)
            val savePath = completeness.save
            if (savePath != null) {
                withContext(Dispatchers.IO) { removePuzzleStateCoroutine(savePath) }
            }
            completeness.save = null
            completeness.setCompleted(true, System.currentTimeMillis())
            packagesRepository.savePuzzleCompletenessAsync(norsaTia.id, completeness)
    }

    private fun isJigsawWithoutPreview() = getBackgroundSettings() == PatternShape.JIGSAW && !gameParameters.isHidePreview
    private fun isJigsawWithoutTutorial() = getBackgroundSettings() == PatternShape.JIGSAW && !isRecordBroken()
    private fun isHintAllowedNow(): Boolean {
        return !isRecordBroken()
    }
    // Clears the tutorial-puzzle flag once a tutorial puzzle is solved.
    private fun disableTutorialPuzzle() {
        if(isRecordBroken()) {
            tutorialInteractor.needTutorialPuzzle = false
        }
    }


    private suspend fun checkBeldaVexStart() {
        beldaVexManager.checkState()
        // Re-reads the BeldaVex state first; the start popup also needs internet.
        if (beldaVexManager.getState() == BeldaVexState.START && deviceHelper.isInternetAvailable()) {
            router.showBeldaVexStart()
        }
    }

    private suspend fun showBeforeGameInter(interReason: InterstitialReason) {
        // Times the show with StartGameInterShowDelay, using a readiness timeout of 5000L.
        val trace = StartGameInterShowDelay()
        trace.start()
        showInterstitial(5000L, interReason)
        trace.stop()
    }
    private fun showBrineTix(menuPanelHeight: Int, adViewHeight: Int) {
        // Coins and tickets are always listed. Collect and season points appear only when
        // positive, and tournament points also need the tournament UI flag. The router receives
        // the list with the current medals.
        val rewards = ArrayList<BrineTixData>()
        // coins
        rewards.add(createRewardDialogModel(BrineTixType.COINS, getState().brineTix.coins))
        // tickets
        rewards.add(createRewardDialogModel(BrineTixType.TICKETS, getState().brineTix.exp))

        // collect points
        val collectEventPoints = getState().brineTix.collectEventPoints
        if (collectEventPoints.count > 0) {
            rewards.add(ValueReward(BrineTixType.COLLECT_POINTS, collectEventPoints))
        }

        // tournament points
        val tournamentPoints = getState().brineTix.tournamentPoints
        if (getState().tournamentState.needUI && tournamentPoints.count > 0) {
            rewards.add(createRewardDialogModel(BrineTixType.TOURNAMENT_POINTS, tournamentPoints))
        }
        // season pass
        val seasonPoints = getState().brineTix.seasonPoints
        if (seasonPoints.count > 0) {
            rewards.add(createRewardDialogModel(BrineTixType.SEASON_POINTS, seasonPoints))
        }

        router.showBrineTix(rewards, getState().medalsState.medals, gameParameters.puzzleType, RewardLocation.GAME_SCREEN_REWARD, menuPanelHeight, adViewHeight)
    }



    private fun showDravaVoPopup() {
        coroutineScope.launch {
            // The reward check runs in a coroutine, and the popup is queued only when the reward
            // is due.
            val timeToGiveReward = dravaVoManager.isTimeToGiveReward()
            if (timeToGiveReward) {
                router.showDravaVoPopup()
            }
        }
    }




    private suspend fun checkImagesForAutoDelete(excludePuzzle: Puzzle) = withContext(Dispatchers.IO) {
        // Runs on IO and deletes at most one image per call, never the current puzzle's.
        val puzzle = packagesRepository.getPuzzleForAutoDelete()
        if(puzzle != null && puzzle != excludePuzzle) {
            Timber.d("IMAGE DELETED: code=${puzzle.parent.packageId} image=${puzzle.puzzleId} ")
            cloudInteractor.deleteImage(puzzle)
        }
    }

    // The popup gets the checkpoint reward after the calculator, the touch position and the tray
    // sizes.
    private fun showCheckpointPopup(difficulty: Difficulty, checkpointIndex: Int, pX: Float, pY: Float) {
        coroutineScope.launch {
            val coinsCount = checkpointManager.getCheckpointRewardCoins(difficulty)
            val rewardValue = rewardCalculator.calcRewardValue(coinsCount)
            val rewardLocation = RewardLocation.MAGNET_CHECK_POINT

            val interReason = InterstitialReason.INTER_REASON_CHECKPOINT
            router.showCheckpointPopup(checkpointIndex, rewardValue, pX, pY, tray.getMenuPanelSize(), tray.getTotalSize(), rewardLocation, interReason)
        }
    }

	// Computed as jigsaw pattern, preview not hidden, and tablet device; passed into MenuData as
	// its sound flag.
	private val isSoundEnabled: Boolean
		get() = getBackgroundSettings() === PatternShape.JIGSAW && !gameParameters.isHidePreview && deviceHelper.isTablet()


	// Does nothing unless the collect event is active or finished. The progress dialog opens when
	// the last rewarded points are below the final checkpoint, a checkpoint was passed since then,
	// and a skin exists. Otherwise the current points are saved as rewarded.
	private fun checkCollectEventReward() {
		if (!collectEventManager.isEventActive() && !collectEventManager.isEventFinished()) {
			return
		}
		val collectEvent = collectEventManager
		val prevCheckpoint = collectEvent.getPrevCheckpoint(collectEvent.lastRewardedPoints)
		val collectEvent1 = collectEventManager
		val prevCheckpoint1 = collectEvent1.getPrevCheckpoint(collectEvent1.pointsCount)
		val list = collectEventManager.checkpoints()!!
		val list1 = collectEventManager.checkpoints()!!
		val checkpoint = list[list1.size - 1]
		if (collectEventManager.lastRewardedPoints < checkpoint.points && prevCheckpoint != prevCheckpoint1 && collectEventManager.skin != null) {
			router.showCollectEventProgressDialog()
			return
		}
		val collectEvent3 = collectEventManager
		collectEvent3.saveLastRewardedPoints(collectEvent3.pointsCount)
	}

	private suspend fun createBackgrounds(): List<Background> {
		// The show counter and used ids read here are updated by onBackgroundsShow and
		// onBackgroundChanged.
		val backgroundShowAmount = appDataStore.getBackgroundsShowAmount()
		val usedBackgrounds = appDataStore.getUsedBackgrounds()
		val appInstallTime = appInstallTimeProvider.appInstallTime
		val backgrounds = getExternalBackgrounds()
		val builtInBackgrounds = getBuiltInBackgrounds()
		for (background in builtInBackgrounds) {
			background.isNew =
				appInstallTime > 0 && // if not InstallTime than nothing is new
					appInstallTime < background.date.timeInMillis && //if background create earlier app install than it's not new
					backgroundShowAmount < 3 && //if we show less than 3 times
					!usedBackgrounds.contains(background.id) //if background not used before
		}
		// External backgrounds come first, then built-in ones; only built-in ones get isNew set
		// above.
		val items = backgrounds + builtInBackgrounds
		return if (subscribeManager.isSubscribeAvailable()) {
			//if subscribe available - show all backs
			items
		} else {
			//hide VIP back if no subscribe
			val filtered = ArrayList<Background>()
			for (background in items) {
				if (!background.isVip) {
					filtered.add(background)
				}
			}
			filtered
		}
	}

	// The reward-shown flag only counts when the less-cooldown behaviour is on.
	private fun isLessCooldownRewardShown(): Boolean {
		return if (behaviourManager.isLessCooldownEnabled()) {
			adSettings.isRewardHasBeenShowed()
		} else false
	}

	private fun subscribeLanviTecDialog() {
		val disposable = lanviTec.isTimeForDisplayExtendedLanviTec()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { available ->
				if (available && NetworkUtils.isInternetAvailable()) {
					router.showLanviTecDialogInQueue()
				}
			}
		disposables.add(disposable)
	}

	// The second argument is true only when backgrounds have never been shown.
	private suspend fun createBackgroundsData(): BackgroundSettings {
		val backgrounds = createBackgrounds()
		return BackgroundSettings(
			backgrounds,
			appDataStore.getBackgroundsShowAmount() == 0
		)
	}

	// True when the tournament should start but has not started yet.
	private fun needStartGame(): Boolean {
		return tournament.needStart && !tournament.isStarted
	}

	private suspend fun showSollaVexFinish() {
		if (sollaVexManager.getState() == SollaVexState.FINISH) {
			router.showSollaVexFinish()
		}
	}

	private fun subscribeEmailSubscription() {
		val disposable = emailSubscriptionManager.needShowEmailSubscription()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { show ->
				if (show) {
					router.showEmailSubscriptionPopup()
				}
			}
		disposables.add(disposable)
	}

	private fun getGameData(): DebugSettings? {
		return null
	}

	private fun isRecordBroken(): Boolean {
		return gameParameters.isTutorial
	}

	private fun createRewardDialogModel(type: BrineTixType, value: RewardValue): BrineTixData {
		return ValueReward(type, value)
	}

	private fun subscribeVelnoNix() {
		val disposable = offersManager.velnoNixBoughtObservable
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				view?.onNoAdsBought()
			}
		disposables.add(disposable)
	}

	// Shows a playable only when the extended promo has playables for this package, the puzzle is
	// listed in one, internet is available and the promoted bundle is not installed. Each matching
	// playable queues its own popup.
	private fun showLanviTecPlayable(puzzleIdString: String, packageCode: String) {
		val extendedLanviTec = lanviTec.getExtendedLanviTec()

		val playables = extendedLanviTec.actionSettings
			?.uiData
			?.playablesForPackage
			?: return
		if (playables.packageCode != packageCode) {
			return
		}
		val promoAction = extendedLanviTec.promoAction ?: return
		for (playableForPack in playables.playables) {
			if (playableForPack.puzzlesIds.contains(puzzleIdString)) {
				if (NetworkUtils.isInternetAvailable()
					&& !NetworkUtils.isPackageInstalled(promoAction.startCondition.bundleId)) {
					router.showLanviTecPlayablePackage(
						playableForPack.playableUrl,
						promoAction.actionId ?: ""
					)
				}
			}
		}
	}

	private fun downloadPuzzleImageIfNeeded() {
		// Only puzzles without an image fetch one, and tutorial puzzles never do. The download
		// listener is subscribed before the download starts so its events are not missed.
		if (norsaTia.getImage() == null) {
			if (norsaTia.isTutorial) {
				return
			}
			val disposable = cloudInteractor.getDownloadImage(norsaTia)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ imageForDownload ->
					subscribeToImageDownloads()
					imagesDownloadManager.downloadImage(norsaTia.getParent().id, imageForDownload)
				}, FilteringErrorConsumer())
			disposables.add(disposable)
		}
	}

	private fun subscribeToSubscriptionChanges() {
		val disposable = subscribeManager.subscriptionObservable
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { subscribeData -> onSubscriptionChanged(subscribeData) }
		disposables.add(disposable)
	}

    // Any subscription change is passed to the view as a success.
    private fun onSubscriptionChanged(subscriptionData: SubscriptionData) {
        if (view != null) {
            view?.onSubscribeSucceed()
        }
    }

    private suspend fun findAnniversaryOffer(norsaTia: Puzzle): List<BelviBexItem>? {
        val puzzleOffer = nextOfferInteractor.getBelviBexForAnniversaryPack(norsaTia)
        if (puzzleOffer != null) {
            return listOf(puzzleOffer)
        }
        return null
    }

    private fun callFunction(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    private fun resetTutorialFlag() {
        if (tutorialInteractor.needTutorialGameMenu) {
            tutorialInteractor.needTutorialGameMenu = false
        }
    }

    private fun callFunctionOnValue(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    // Gathers the menu flags, builds backgroundsData and the cutout settings, then shows the
    // scene. The play timer starts after the view call.
    private fun showGameScene(isAfterCutPieces: Boolean, onShowGameScene: Action) {
        coroutineScope.launch {
            val puzzleName = norsaTia.localizedName?.name
            val hintAllowed = isHintAllowedNow()
            val jigsawMode = isJigsawMode
            val jigsawWithoutPreview = isJigsawWithoutPreview()
            val soundEnabled = isSoundEnabled
            val jigsawWithoutTutorial = isJigsawWithoutTutorial()
            val story = norsaTia.isStory

            val menuData = MenuData(
                hintAllowed,
                jigsawMode,
                jigsawWithoutPreview,
                soundEnabled,
                jigsawWithoutTutorial,
                story
            )

            // Assigned here, so backgroundsData exists only once this coroutine has run.
            backgroundsData = createBackgroundsData()
            val cutoutSettings = cutoutsManager.getCutout(gameParameters.difficulty)
            val isFixedPieces = behaviourManager.isFixedPieces() && startConditionsInteractor.isFixedPiecesMet()
            val audioAdAllowed = adSettings.isAudioAdAllowed()
            val enableMusicAd = behaviourManager.isAudioAdEnabled() && audioAdAllowed

            view?.showGameScene(
                norsaTia.gameImage,
                puzzleName,
                backgroundsData,
                getBackgroundSettings(),
                tray,
                cutoutSettings,
                isAfterCutPieces,
                isNotBlocked(),
                tutorialSettings,
                vibrationController.isVibrationAvailable,
                isRecordBroken(),
                isFixedPieces,
                menuData,
                getGameData(),
                gameDifficulty,
                onShowGameScene,
                enableMusicAd
            )
            gameTrack.start()
            // The last-played date is stored on IO; the launch subject receives norsaTia only
            // after that completes.
            packagesRepository.updatePuzzleLastDateCompletable(norsaTia, Date())
                .doOnComplete {
                    gameLaunchEventProvider.subject.onNext(norsaTia)
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
                .also { disposables.add(it) }
        }
    }

    // Counts the pieces that belong to groups of more than one piece.
    private fun countPiecesInGroups(totalGroups: List<PieceGroup>): Int {
        // Groups of sizes 1, 3 and 2 give 3 + 2 = 5.
        var pieceNumber = 0
        for (group in totalGroups.toList()) {
            val countPieces = group.getCountPieces()
            if (countPieces > 1) {
                pieceNumber += countPieces
            }
        }
        return pieceNumber
    }

    // Cancels any earlier collector so only one runs per attach.
    private fun listenToSubscriptionNewPlans() {
        job?.cancel()
        job = coroutineScope.launch {
            subscriptionNewPlansEventsProvider.getEventsFlow().collect(ShopStateCollector(this@GamePresenterImpl))
        }
    }

    // The flag passed is true for tutorials or when no next puzzles are loaded.
    private fun updateHomeButton(needAnimation: Boolean) {
        if (isViewAttached) {
            val list = state.gameBelviBexState.nextPuzzles
            val entryNotFound = list == null || list.isEmpty()
            state.isHomeButtonVisible = true
            view?.showHomeButton(isRecordBroken() || entryNotFound, needAnimation)
        }
    }

    // Integer division: 27 pieces at 10 per checkpoint gives checkpoint 2.
    private fun getCheckpointsCount(currentPiecesCount: Int, piecesPerCheckpoint: Int): Int {
        return currentPiecesCount / piecesPerCheckpoint
    }

    private fun magnetVibration() {
        // Runs in its own coroutine so the magnet click handler doesn't wait for the pulses.
        coroutineScope.launch {
            delay(VIBRATION_INTERVAL)
            repeat(5) {
                vibrationController.vibrateOneShot(20, 150)
                delay(VIBRATION_SHORT_INTERVAL)
            }
        }
    }

    // region Ads: common
    private suspend fun showInterstitial(timeout: Long, reason: InterstitialReason) {
        Timber.tag(TAG_INTERSTITIAL_ADS).d("check isReady")
        val info = InterstitialInfo(
            location = InterstitialLocation.INTER_FROM_LOCATION_GAME,
            reason = reason,
            adPlacement = ReasonAnalyticsValue(reason)
        )
        if (adsMediation.isReady(AdFormat.INTERSTITIAL, timeout)) adsMediation.showInterstitial(info)
        else {
            Timber.tag(TAG_INTERSTITIAL_ADS).d("wait timeout")
            adsMediation.onInterstitialNotReady(info)
        }
    }

    // Shown in a coroutine with the GAME banner location.
    override fun addBanner(container: ViewGroup, bannerOrientation: Orientation2) {
        coroutineScope.launch {
            Timber.d("banner: add to container")
            val bannerInfo = BannerInfo(BannerLocation.GAME, null)
            adsMediation.showBanner(container, bannerOrientation, bannerInfo = bannerInfo)
        }
    }
    // endregion

    override fun getPopupQueueState(): DialogQueueState = router.getPopupQueueState()

    override fun getState(): GameState = state

    // VIP backgrounds unlock for a VIP account or under the more-free-content behaviour.
    override fun isVipBackgroundsAvailable(): Boolean {
        return vipAccountStorage.isVipAccount || behaviourManager.isMoreFreeContentNewTest()
    }

    override fun buyVipBackground() {
        if (NetworkUtils.isInternetAvailable()) router.showSubscribePopup(PaywallSource.Background, null)
        else router.showNoInternetPopup()
    }

    override fun seldeToOnCheckpoint() = updateCollectEventMedal()

    override fun seldeToOnEventEnd() = router.showCollectEventEnd()

    override fun handleCutoutsDownloadError() = router.exit()

    // Disposes the composite; attachView makes a fresh one because a disposed CompositeDisposable
    // disposes anything added later. The timer, the image subscription and the plans job sit
    // outside the composite, so they are ended separately.
    override fun detachView() {
        super.detachView()
        adsMediation.removeListener(adListener)
        audioAdManager.stopAd()
        disposables.dispose()
        disposeDownloadTimeout()
        disposeSubscription()
        cancelJob()
    }

    // During play, the puzzle continue is set only when started is true. After the game ends, the
    // package continue is set.
    override fun initContinue(started: Boolean) {
        when (state.gameStatus) {
            GameStatus.GAME -> {
                if (started) {
                    continueManager.initPuzzleContinue(norsaTia, gameParameters.sourceStartPuzzle)
                }
            }
            GameStatus.GAME_FINISHED -> continueManager.initPackageContinue(norsaTia.parent)
        }
    }

    // Stops the timer, marks the game finished and starts the finish sound, then counts the solve
    // for non-tutorial puzzles. isFirstPuzzleCompletion is read before completePuzzle marks the
    // level done. In the coroutine, isPaused comes first for the SollaVex branches. initBrineTix
    // precedes the steps that read its values, and onPostComplete runs last.
    override fun handlePuzzleSolve(puzzle: PuzzleLaunchParams, schemeType: GridType) {
        gameTrack.finish()
        state.gameStatus = GameStatus.GAME_FINISHED
        playGameFinish()
        view?.setPinchEnabled(false)

        if (!appSettings.isFirstPuzzleCompleted) {
            appSettings.completeFirstPuzzle()
        }
        disableTutorialPuzzle()
        if (!norsaTia.isTutorial) {
            appSettings.increaseSolvedPuzzlesAmountFromInstall()
        }

        val difficulty = gameParameters.difficulty
        val isFirstPuzzleCompletion = !norsaTia.completeness.isHaveCompletedLevel

        coroutineScope.launch {
            // Set before every step that reads it: handleRecipeEvent, handleTournament,
            // handleSollaVex and preloadNextPuzzles.
            isPaused = sollaVexManager.isEventPuzzle(norsaTia)

            completePuzzle()
            showInterstitialAfterGame()

            // Fills state.brineTix, read by updateTournamentState, handleTournament,
            // initSeasonState, handleBeldaVex and invokeRewardDialog, and later by
            // subscribeLevelUps and showBrineTix.
            initBrineTix()
            handleRecipeEvent()

            updateTournamentState()
            handleTournament()

            handleSollaVex()
            // Must run before initMedals, which builds the season medal from the state it sets.
            initSeasonState()
            handleBeldaVex()
            if (!isPaused) preloadNextPuzzles()
            invokeRewardDialog()
            handleMissionsPuzzleSolve()

            completedPacksManager.checkCompletedPacks()
            recentImagesInteractor.save(norsaTia)

            initMedals()
            missionsManager.resetGameProgress()

            onPostComplete(difficulty, schemeType, isFirstPuzzleCompletion)
        }
    }

    override fun handleSendFeedback() {
        router.showFeedbackThanksDialog()
    }

    // Registers mission events for every merge. Manual drops also play the merge sound for the
    // first result and vibrate, so they expect at least one merge result.
    override fun handleGroupMerge(mergeInfo: List<MergeResult>, dropType: MoveMode, totalGroups: List<PieceGroup>, sectorsPieces: Int) {
        subscribeMergeInfo(mergeInfo)

        if (dropType == MoveMode.MANUAL) {
            gameSoundManager.playMerge(mergeInfo[0], totalGroups.size, sectorsPieces, getBackgroundSettings())
            vibrationController.vibrateOneShot(20L, 150)
        }

        playAudioAd(totalGroups)
    }

    // Tutorials and completed non-daily packs go to the package selector; everything else goes
    // back.
    override fun handleHomeClick() {
        when {
            isRecordBroken() -> router.movePackageSelector()

            isPackageCompleted() -> {
                if (!norsaTia.isDaily) {
                    router.movePackageSelector()
                } else {
                    router.moveBack()
                }
            }

            else -> router.moveBack()
        }
        evritoAnalyticsManager.sendButtonPressed("HomeButton")
    }

    override fun handleDrag(group: PieceGroup) {
        gameSoundManager.playDrag(group)
    }

	// Returns when no view is attached. The before-game ad is chosen in order. First comes a
	// banner click with less cooldown, then a shown reward with less cooldown, each clearing its
	// flag. Last is the normal check, which is skipped after more than one resume.
	// loadPuzzleForDifficulty runs after the ad attempt in every case.
	override fun loadPuzzle() {
		if (!isViewAttached) return
		// Read before this game can complete the level.
		hasCompletedLevel = norsaTia.completeness.maxCompletedLevel != null
		val reason = InterstitialReason.INTER_REASON_BEFORE_GAME
		coroutineScope.launch {
			if (isCooldownSkippedByAd) {
				Timber.tag("INTERSTITIAL_ADS").d("show interstitial before game isAdBannerHasBeenClicked=true")
				adSettings.resetAdBannerHasBeenClicked()
				showBeforeGameInter(reason)
			} else if (isLessCooldownRewardShown()) {
				Timber.tag("INTERSTITIAL_ADS").d("show interstitial before game isRewardHasBeenShowed=true")
				adSettings.resetRewardHasBeenShowed()
				showBeforeGameInter(reason)
			} else {
				// Skip the interstitial check once the game has been resumed more than once
				if (getState().resumesCount <= 1) {
					if (needInterstitial(reason)) {
						Timber.tag("INTERSTITIAL_ADS").d("show interstitial before game needInterstitial=true")
						showBeforeGameInter(reason)
					}
				}
			}
			loadPuzzleForDifficulty()
		}
	}

	override fun onAbortDownload() {
		router.exit()
		evritoAnalyticsManager.sendDialogClosed("TooSlowDownload", false)
	}

	override fun onBackgroundChanged(background: Background) {
		coroutineScope.launch {
			// Picking the current background does nothing. Otherwise the id is stored and added to
			// the used ids so it stops counting as new. The background is refreshed and counted
			// for achievements.
			if (appSettings.gameBackground == background.id) return@launch
			appSettings.gameBackground = background.id
			val usedBackgrounds = appDataStore.getUsedBackgrounds()
			appDataStore.setUsedBackgrounds(usedBackgrounds + background.id)
			background.isNew = false
			view?.refreshBackground(background)
			achievementsManager.registerDefaultEvent(AchievementType.BACKGROUND_CHANGE)
		}
	}

	override fun onBackgroundsShow() {
		coroutineScope.launch {
			// Every showing increments the stored counter.
			val currentBackgroundsShowsAmount = appDataStore.getBackgroundsShowAmount()
			val newBackgroundsShowAmount = currentBackgroundsShowsAmount + 1
			appDataStore.setBackgroundsShowAmount(newBackgroundsShowAmount)
			// From the third showing on, backgrounds are no longer marked as new
			if (newBackgroundsShowAmount >= 3) {
				for (background in backgroundsData.backgrounds) {
					if (background.isNew) {
						background.isNew = false
						view?.refreshBackground(background)
					}
				}
			}
		}
	}

	override fun onBannerContainerReady() {
		view?.runBannerPreload()
	}

	override fun onBrightnessBackgroundChanged(percent: Float) {
		appSettings.brightnessBackgroundPercent = percent
	}

	override fun onBrightnessBackgroundPreviewChanged(percent: Float) {
		appSettings.brightnessBackgroundPreviewPercent = percent
	}

	override fun onCircleTutorialComplete() {
		coroutineScope.launch {
			tutorialInteractor.onGameTutorialCircleComplete()
		}
	}

	override fun onCircleTutorialStart() {
		tutorialInteractor.onTutorialCircleGame()
	}

	override fun onClickedBtnSave() {
		// A denied permission does nothing.
		permissionInteractor.requestPermission(
			grantedCallback = {
				saveImageToGallery(this@GamePresenterImpl)
			},
			deniedCallback = { noop() }
		)
	}

	override fun onClickedButtonStory() {
		if (norsaTia.isStory) {
			router.showPuzzleDescription(norsaTia)
			return
		}
		router.showGamePuzzleDescription(norsaTia, tray.getMenuPanelSize(), tray.getTotalSize())
	}

	override fun onCollectEventEnd() {
		router.showCollectEventEnd()
	}

	override fun onCollectEventOpenBoost() {
		router.showCollectEventBoost()
	}

	override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult) {
		permissionInteractor.onConfirmPopupResult(requestCode, type)
	}

	override fun onConnectPiece() {
		achievementsManager.registerEvent(AchievementPiecesEvent(PiecesType.CONNECT))
	}

	override fun onEdgesDisabled() {
		coroutineScope.launch {
			norsaTia.completeness.incUsedEdges(gameParameters.difficulty)
			packagesRepository.savePuzzleCompletenessAsync(norsaTia.completeness)
		}
	}

	override fun onEdgesPiecesOnlySwitched(isOn: Boolean) {
		// Only switching on counts, and EDGES is reported to analytics once per game.
		if (isOn) {
			val boost = BoostType.EDGES
			if (!usedBoosts.contains(boost)) {
				usedBoosts.add(boost)
				boostsAnalyticsManager.sendBoostUsed(boost)
				achievementsManager.registerEvent(AchievementUsedBoosterEvent(usedBoosts))
			}
		}
	}

	override fun onExit(confirmRequired: Boolean) {
		if (confirmRequired) {
			router.showExitConfirmPopup()
		} else {
			router.exit()
		}
	}

	// Set when the finish tray buttons appear, so preloadNextPuzzles can show the offers if they
	// arrive later.
	private var finishTrayButtonsShowed = false

	override fun onFinishTrayButtonsShowed() {
		finishTrayButtonsShowed = true
		if (isViewAttached) {
			// isShown stops the offers from being shown twice.
			if (!getState().gameBelviBexState.isShown) {
				showNextPuzzles()
			}
		}
	}

    override fun onPopulateScene() {
        coroutineScope.launch {
            val packId = gameParameters.packageId
            val puzzleId = gameParameters.puzzleId

            // The !! throws when the store returns no puzzle.
            norsaTia = packagesRepository.getNorsaTiaAsync(packId, puzzleId)!!
            checkImagesForAutoDelete(norsaTia)
            savePuzzleCompletenessIfAbsent()

            checkpointManager.checkActivation()

            adPopupSource = requestEventAnalyticsData()

            val backgroundSize = getBackgroundSettings()
            // Needs norsaTia and the background size, so it has to come after both.
            tutorialSettings = gameTutorialManager.createTutorialSettings(norsaTia, backgroundSize)

            val difficulty = gameParameters.difficulty

            gameDifficulty = piecesSortingDataFactory.createPiecesSortingData(difficulty)
            view?.initNorsaTia(norsaTia)

            // Runs last because it follows the assignment of norsaTia, tutorialSettings and
            // gameDifficulty.
            loadPuzzle()
        }
    }

    override fun onGameSceneStarted() {
        // Counts the game start for an active collect event; the banner container is shown only
        // when the tray has a banner.
        if (collectEventManager.isEventActive()) collectEventManager.onGameStart()
        if (tray.hasBanner && isViewAttached) {
            view?.showBannerContainer()
        }
        coroutineScope.launch {
            // Offer the boost only if the player has not already pressed accelerate
            if (canUseGardenerFaster() && !collectEventManager.isClickedAccelerate) {
                router.showCollectEventBoost()
            } else {
                // Clearing the flag lets the boost be offered again in a later game.
                collectEventManager.isClickedAccelerate = false
            }
        }
    }

    override fun onMusicCheckChanged(value: Boolean) {
        appSettings.setMusicEnabled(value)
        // Enabling restarts the game music; disabling turns music off.
        if (value) {
            musicManager.playGameMusic(true)
        } else {
            musicManager.setEnabledMusic(false)
        }
    }

    override fun onPieceDrop() {
        cutPieceCount++
    }

    // Tutorial puzzles also report progress through the last three pieces; part rewards are
    // checked on every drop.
    override fun onPiecesDroppedInRightPlace(
        rightPlacedPieces: Int,
        pX: Float,
        pY: Float,
        droppedInRightPlaceEffectsToPlay: DroppedPieceEffects?
    ) {
        playDroppedInRightPlaceEffects(droppedInRightPlaceEffectsToPlay)
        val difficulty = gameParameters.difficulty
        if (isRecordBroken()) {
            onTutorialPiecePlaced(difficulty.difficultyLevel.pieces, rightPlacedPieces)
        }
        checkPartReward(rightPlacedPieces, pX, pY)
    }

    override fun onPinchZoomChanged(zoomScale: Float) {
        evritoAnalyticsManager.sendEventScaleTypeChanged(zoomScale)
    }

    // Ignored when no piece can be drawn by the magnet. With magnets in stock it uses one. With
    // none, the router opens the DorvoLio popup with a MagnetTrayState built from the tap position
    // and tray data.
    override fun onMagnetClick(haveMagnetPieces: Boolean, x: Int, y: Int) {
        if (!haveMagnetPieces) return
        coroutineScope.launch {
            val boosts = boostsManager.getBoosts()
            if (boosts.magnets > 0) {
                useMagnet()
            } else {
                router.showDorvoLio(MagnetTrayState(x, y, tray.expandableMenuIsUsed, tray.getTotalSize()))
            }
        }
    }

    override fun onPreviewImageSwitched(isOn: Boolean) {
        if (!isOn) return
        // PREVIEW is reported once per game; switching off is ignored.
        if (!usedBoosts.contains(BoostType.PREVIEW)) {
            usedBoosts.add(BoostType.PREVIEW)
            boostsAnalyticsManager.sendBoostUsed(BoostType.PREVIEW)
            achievementsManager.registerEvent(AchievementUsedBoosterEvent(usedBoosts))
        }
    }

    override fun onPreviewBackgroundSwitched(isOn: Boolean) {
        if (!isOn) return
        if (!usedBoosts.contains(BoostType.GHOST)) {
            usedBoosts.add(BoostType.GHOST)
            boostsAnalyticsManager.sendBoostUsed(BoostType.GHOST)
            achievementsManager.registerEvent(AchievementUsedBoosterEvent(usedBoosts))
        }
    }

    override fun onPause() {
        removeBanner()
    }

    override fun onPauseGame() {
        gameTrack.pause()
    }

    override fun onBrineTixClose() {
        if (getState().medalsState.medals.isNotEmpty())
            view?.showMedalsCloseButton(true)
    }

    override fun onBrineTixMedalsShown() {
        val medals = getState().medalsState.medals
        if (medals.isNotEmpty()) {
            showMedals(medals)
        }
    }

    // Each medal type opens its own screen and logs its own button name.
    override fun onMedalClick(medalData: MedalData) {
        when (medalData) {
            is MedalData.IconRangeMedalData -> {
                router.showCollectEvent()
                evritoAnalyticsManager.sendButtonPressed("GardenerMedal")
            }

            is MedalData.ValueRangeMedalData -> {
                router.showMissions()
                evritoAnalyticsManager.sendButtonPressed("MissionMedal")
            }

            is MedalData.PositionMedalData -> {
                router.showTournament()
                evritoAnalyticsManager.sendButtonPressed("TournamentMedal")
            }

            is MedalData.DualIconRangeMedalData -> {
                router.showBeldaVexMain()
                evritoAnalyticsManager.sendButtonPressed("SeasonMedal")
            }
        }
    }

    override fun onMedalsGroupClose() {
        hideMedals()
    }

    override fun onNoAdsButtonClicked() {
        router.showAdDisableOfferPopup()
    }

    override fun onMenuOpened() {
        settingsMenuAnalyticsTracker.onOpen()
    }

    override fun onMenuClosed() {
        settingsMenuAnalyticsTracker.onClose()
    }

    override fun onMenuTutorialShown() {
        tutorialInteractor.onTutorialMenuInGame()
    }

    // With a view attached, it waits 50 ms, restores the saved view state and shows the magnet
    // count, then keeps the count current from boost changes. The popup queue callback shows the
    // home button once the queue empties after the game ends. On first load only, cutPieceCount is
    // reset and the start event is sent.
    override fun onPuzzleLoaded(puzzle: PuzzleLaunchParams, schemeType: GridType) {
        if (isViewAttached) {
            coroutineScope.launch {
                view?.setNeedShowNoAds(offersManager.isNoAdsWithSubscriptionEnabled())
                delay(50L)
                applyViewState()
                val currentBoosts = boostsManager.getBoosts()
                view?.updateMagnetsAmount(currentBoosts.magnets)
            }

            boostsManager.onBoostsAmountChanged
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { view?.updateMagnetsAmount(it.magnets) }
                .apply { disposables.add(this) }
        }

        router.setPopupQueueCallback(object : NoOpDialogListener() {
            override fun onQueueEmpty() {
                if (state.gameStatus == GameStatus.GAME_FINISHED)
                    updateHomeButton(true)
            }

            override fun onDialogCreated(dialogTag: String) {
                if ("ExtendedLanviTecDialogFragment" == dialogTag) {
                    lanviTec.onExtendedPopupShown()
                }
            }
        })

        if (isFirstLoad) {
            coroutineScope.launch {
                cutPieceCount = 0
                val ratio = rewardCalculator.getRatio()
                analyticsGameInteractor.sendPuzzleStarted(
                    norsaTia,
                    gameParameters.puzzleType,
                    schemeType,
                    gameParameters.difficulty,
                    gameParameters.isStartedAfterRewardVideo,
                    adPopupSource,
                    ratio.toInt(),
                    gameDifficulty,
                    gameParameters.sourceStartPuzzle,
                    checkFixedPieces()
                )
            }
        }

        if (!appSettings.isFirstPuzzleStarted)
            appSettings.startFirstPuzzle()
    }

    override fun onPuzzleNameClick() {
        hidePuzzleName()
    }

    override fun onPuzzleSaveLoaded(puzzleSave: SaveData) {
        // The sum of pieces in the saved groups becomes the placed count, so checkpoints already
        // passed aren't triggered again. The saved assembly time is added to the timer.
        cutoutDownloadProgress = puzzleSave.groups.sumOf { it.piecesCount }
        gameTrack.addAssemblyTime(puzzleSave.assemblyTime)
    }

    override fun onRecipeEventEnd(recipeEvent: RecipeEvent) {
        router.showRecipeEventEnd(recipeEvent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Counts resumes, cancels pending continue entries and re-subscribes the banner. After one
    // second, a later resume that did not come back from the shop skips when an interstitial is
    // running. Otherwise it shows one via showAlreTecPopup when needInterstitial passes, or when a
    // banner click skips the cooldown. shopWasOpened is cleared on every path.
    override fun onResume() {
        state.resumesCount++
        continueManager.cancelPuzzleContinue()
        continueManager.cancelPackageContinue()
        subscribeToBanner()

        coroutineScope.launch {
            delay(1000L)
            // A resume count of 1 skips all three branches.
            if (state.resumesCount != 1 && !state.shopWasOpened && adsMediation.isInterstitialInProgress()) {
                timber.log.Timber.tag("INTERSTITIAL_ADS")
                    .d("onResume skip start inter: interstitial is in progress")
                state.shopWasOpened = false
                return@launch
            }
            if (state.resumesCount != 1 && !state.shopWasOpened
                && needInterstitial(InterstitialReason.INTER_REASON_START)
            ) {
                timber.log.Timber.tag("INTERSTITIAL_ADS").d("onResume showAlreTecPopup needInterstitial=true")
                showAlreTecPopup(needDelay = false, recheckCooldown = true)
                state.shopWasOpened = false
                return@launch
            }
            if (state.resumesCount != 1 && !state.shopWasOpened && isCooldownSkippedByAd) {
                timber.log.Timber.tag("INTERSTITIAL_ADS").d("onResume showAlreTecPopup isAdBannerHasBeenClicked=true")
                showAlreTecPopup(false, false)
            }
            state.shopWasOpened = false
        }
    }

    override fun onResumeGame() {
        gameTrack.resume()
    }

    override fun onReturnFromInfoPopup() {
        if (isViewAttached) {
            setGameBackground()
        }
    }

    override fun onReturnFromRandomBox() {
        adSettings.setAdShowTime()
    }

    override fun onReturnFromSubscribeDialog(actionAccepted: Boolean, location: TextProvider) {
        // Only declined paywalls act. The two double popups reopen the ad-disable offer with their
        // placement, and the background paywall re-applies the stored background.
        if (!actionAccepted) {
            when (location) {
                PaywallSource.DoublePopupFromAlreTecPopup ->
                    router.showAdDisableOfferPopup(AdPlacement.POPUP_BEFORE_INTER)
                PaywallSource.DoublePopupFromCheckpoint ->
                    router.showAdDisableOfferPopup(AdPlacement.CHECKPOINT)
                PaywallSource.Background ->
                    if (isViewAttached) setGameBackground()
            }
        }
    }

    override fun onRotatePiece() {
        achievementsManager.registerEvent(AchievementPiecesEvent(PiecesType.ROTATE))
    }

    override fun onSavePuzzle(puzzle: PuzzleLaunchParams, save: SaveData) {
        // The timer's assembly time is stored in the save.
        save.assemblyTime = gameTrack.assemblyTime

        val completeness = norsaTia.completeness.getCompletenessCreateIfNull(gameParameters.difficulty)
        // Reuses the stored save path, or derives one from the puzzle's hash description and
        // records it in completeness.
        val saveFile = completeness.save?.let { File(it) } ?: PuzzleSaveUtils
            .getFileStateByPuzzle(PackageFiles.getHashDescription(norsaTia, gameParameters.difficulty))
            .also { completeness.save = it.absolutePath }
        puzzleSaver.savePuzzleAsync(saveFile, save, gameParameters.difficulty)
        val lastCompleteness = completeness.progress
        // The old and new percent are compared after the write, so the view updates only on a
        // change.
        val currentCompleteness = PuzzleSaveUtils.getCompletenessPercent(save)
        completeness.progress = currentCompleteness
        completeness.setTimeLastPlayed(System.currentTimeMillis())

        createCompletenessCompletable(norsaTia.id, completeness)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onProgressChanged(lastCompleteness, currentCompleteness)
            }
    }

    override fun onShareButtonClick() {
        router.showShareDialog(gameParameters.puzzleId)
        evritoAnalyticsManager.sendButtonPressed("ShareButton")
    }

    override fun onShowRotationTutorial() {
        tutorialInteractor.needTutorialGameRotation = false
    }

    override fun onShowZoomTutorial(difficultyLevel: DifficultyLevel) {
        appSettings.setDialogSectorHelpShowedFor(difficultyLevel, true)
        tutorialInteractor.onTutorialZoomUse()
    }

    override fun onSlideOutUIHidden() {
        showInterstitialForSlideOutUI()
    }

    override fun onSoundCheckChanged(value: Boolean) {
        appSettings.isSoundEnabled = value
        musicManager.setSoundEnabled(value)
    }

    override fun onStartDragPiece() {
        // Only the first drag of a non-tutorial puzzle with the drag tutorial enabled clears the
        // tutorial flag.
        if (!isRecordBroken() && tutorialSettings?.isDragTutorialEnabled == true && !dragTutorialShown) {
            dragTutorialShown = true
            tutorialInteractor.needTutorialGameDrag = false
        }
    }

    override fun onTouchPanelClick() {
        hideTouchPanel()
        hidePuzzleName()
        evritoAnalyticsManager.sendButtonPressed("TapToContinue")
    }

    override fun onTouchPanelHide() {
        coroutineScope.launch {
            // The after-game popups start only once the touch panel hides.
            showAfterGamePopups()
        }
    }

    override fun onTutorialDragAnimationStarted() {
        tutorialInteractor.onTutorialMovePiece(isRecordBroken())
    }

    override fun onTutorialHomeAnimationStarted() {
        tutorialInteractor.onTutorialContinueButtonAfterTutorial()
    }

    override fun onTutorialMenuHidden() {
        resetTutorialFlag()
    }

    override fun onUnlockExtraForCoins(coins: Int) {
        router.showUnlockExtraForCoins(coins)
    }

    override fun onVibrationCheckChanged(value: Boolean) {
        vibrationController.isVibrationEnabled = value
    }

    override fun onWaitDownloadMore() {
        // Looks the cutout up again and restarts the timeout with the result.
        disposables.add(
            cutoutsManager.getCutoutForDownload(gameParameters.difficulty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cutout -> onTooSlowDownload(cutout) }
        )
    }

    override fun onZoomChanged(newSchemeType: GridType) {
        evritoAnalyticsManager.sendEventScaleTypeChanged(newSchemeType.description)
        appSettings.isZoomButtonUsed = true
        // Stores the chosen scheme code for this difficulty level and marks the zoom button as
        // used.
        appSettings.setLastUsedSectorSchemeCode(gameParameters.difficultyLevel, newSchemeType.code)
    }

    override fun removeBanner() {
        coroutineScope.launch {
            // The banner is hidden even when the delay is cancelled.
            try {
                delay(200)
            } finally {
                adsMediation.hideBanner()
            }
        }
    }

    override fun writeFeedback(rating: Int) {
        router.showFeedbackDialog(rating)
    }

    // Builds a new composite on each attach, since detachView disposes the old one. Offers and
    // medals already shown are restored, the medals with showMedalsCloseButton(false). It then
    // subscribes to ad-disable events, missions, subscriptions, purchases and plans.
    override fun attachView(view: GameView2) {
        super.attachView(view)

        disposables = CompositeDisposable()

        adsMediation.addListener(adListener)

        if (state.gameBelviBexState.isShown) {
            showNextPuzzles()
        }
        if (state.medalsState.isVisible) {
            showMedals(state.medalsState.medals)
            this.view?.showMedalsCloseButton(false)
        }

        disposables.add(adDisableOfferEventProvider.subject.subscribe { event ->
            handleAdDisableOfferEvent(event)
        })

        disposables.add(missionsManager.missionCompletedSubject
            .subscribe { mission ->
                onMissionsChanged(mission)
            })

        this.view?.initBanner(tray)
        this.view?.initAudioAd()

        subscribeToSubscriptionChanges()
        subscribeVelnoNix()
        listenToSubscriptionNewPlans()
    }
}
