package com.rentania.mpuzzle.android

import achievement.AchievementPackCompleteEvent
import achievement.AchievementPacksWithSolvedPuzzleEvent
import achievement.AchievementSolvedPuzzlesEvent
import app.advent2.AdventManager
import app.game.board.GridType
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.data.Boosts
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.cutouts.CutoutForDownload
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.utils.SectorSchemeLoader
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.missions.MissionUIData
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.mpuzzle.database.UsesPuzzleFilter
import com.rentania.utils.Action
import com.rentania.utils.ValueAction
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import app.download.ImageDownloader
import gameplay.Game2
import app.localization.PackageType
import background.wallpaper.BackgroundSettings
import app.pattern.Difficulty
import app.reward.RewardStateStore
import app.scene.TrayInfo
import kotlinx.coroutines.launch

class GamePresenterImpl(
    val gameConfig: PuzzleStartParams,
    private val router: GameRouter,
    private val startConditions: StartConditionsChecker,
    private val braneDorManager: BraneDorManager,
    private val game: Game2,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val settingsRepository: ImageDownloader,
    private val lanviTec: LanviTec,
    private val noAdsOffers: OffersManager,
    private val levelManager: LevelManager,
    private val missionsManager: MissionManager,
    private val analytics: EvritoAnalyticsManager,
    private val ratioProvider: RewardCalculator,
    private val tutorialInteractor: TutorialInteractor,
    private val assemblyTimer: PlayTimer,
    private val achievementEvents: AchievementManager,
    private val adController: AdventManager,
    private val offerConversion: ConversionCallback,
    private val adStateSubject: io.reactivex.subjects.Subject<Boolean>,
    private val adListener: AdProvider.AdListener,
    private val panelSizes: TrayInfo,
) : BasePresenter<GameView>(), GamePresenter {
    companion object

    private lateinit var analytics2: RewardStateStore

    private var cutPieceCount = 0

    private var backgroundsData: BackgroundSettings? = null

    private var isPaused = false

    private lateinit var disposables: io.reactivex.disposables.CompositeDisposable

    private lateinit var norsaTia: Puzzle

    private val usedBoosts: MutableSet<BoostType> = mutableSetOf()

    private fun onPostComplete(difficulty: Difficulty, schemeType: GridType, isFirstPuzzleCompletion: Boolean) {
        if (isViewAttached) {
            // View updates run only while the view is attached.
            view?.onPuzzleSolveHandled(norsaTia, isPackageCompleted())

            showTouchPanelState(true)
            showPuzzleName(true)
            if (norsaTia.isStory) {
                showStoryButtonIfNeeded(true)
            }
        }
        // Story puzzles never get the description screen; it is routed even when the view is
        // detached.
        if (norsaTia.hasDescription()) {
            if (!norsaTia.isStory) {
                router.showGamePuzzleDescription(
                    norsaTia,
                    panelSizes.menuPanelSize,
                    panelSizes.totalSize
                )
            }
        }

        // This runs in a coroutine, so the analytics send may finish after the synchronous steps
        // below.
        getCoroutineScope().launch {
            // The ratio is truncated toward zero, so 1.9 becomes 1.
            val multiplierCoefficient = ratioProvider.getRatio().toInt()
            sendPuzzleCompletedData(
                SectorSchemeLoader.getDefaultSchemeType(difficulty),
                schemeType,
                assemblyTimer.assemblyTime,
                isFirstPuzzleCompletion,
                cutPieceCount,
                multiplierCoefficient,
                gameConfig.sourceStartPuzzle,
                checkFixedPieces(),
            )
        }

        // Tutorial puzzles skip offers, cross-promo, pack completion, achievements and the advent
        // check; only the view updates and the analytics above run for them.
        if (!norsaTia.isTutorial) {
            braneDorManager.onPuzzleSolved()

            noAdsOffers.onPuzzleSolved()
            // The conversion callback fires only when no offer prices are available after the
            // solve is recorded.
            if (braneDorManager.offerPrices.isEmpty()) {
                offerConversion.invoke()
            }

            lanviTec.updatePartnerActionsPuzzleProgress()

            // Package completion is checked again here, after the view was told at the start.
            if (isPackageCompleted()) {
                completedPacks.onCompletePack()
                sendPackCompletedEvent()
            }

            achievementEvents.registerEvent(
                AchievementSolvedPuzzlesEvent(
                    norsaTia,
                    difficulty,
                    usedBoosts,
                    isFirstPuzzleCompletion
                )
            )

            val parent = norsaTia.parent
            // The non-null assertion throws if a solved non-tutorial puzzle has no parent.
            if (parent!!.isCompleted) {
                achievementEvents.registerEvent(AchievementPackCompleteEvent(parent))
            }

            // The pack count is read asynchronously and registered after this method has returned.
            getCoroutineScope().launch{
                val packagesCount = puzzleDatabase.getPackagesCountAsync(
                    UsesPuzzleFilter(),
                    arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
                )
                achievementEvents.registerEvent(AchievementPacksWithSolvedPuzzleEvent(packagesCount))
            }

            adController.checkCompleteness(norsaTia.parent)
        }
    }

    private fun subscribeLevelUps() {
        // Level-ups are computed on the io scheduler and shown on the main thread. The
        // subscription joins the shared disposables, which must be initialized before this call.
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
        // The download timeout is cleared before the scene shows, so it cannot fire after the
        // pieces are cut.
        disposeDownloadTimeout()

        showGameScene(true) { downloadPuzzleImageIfNeeded() }
    }

    private fun updateMagnets(boosts: Boosts) {
        view?.updateMagnetsAmount(boosts.magnets)
    }

    private fun resumeWithoutAnimation() {

        // Same as showing after cut pieces, but without animation and without clearing the
        // download timeout.
        showGameScene(false) { downloadPuzzleImageIfNeeded() }

    }

    private fun onProgressChanged(diffPieces: Int, totalPieces: Int) {
        // Progress is forwarded only when the two counts differ.
        if (diffPieces != totalPieces) {
            if (isViewAttached)
                view?.onProgressChange(norsaTia)
        }
    }

    private fun showMedals(medals: List<MedalData>) {
        // The medals state is marked visible before the dialog is shown.
        state.medalsState.setVisible(true)

        view?.showBrineTixMedals(
            medals,
            panelSizes.menuPanelSize,
            panelSizes.totalSize
        )
    }

    private fun onTutorialPiecePlaced(totalPieces: Int, placedPieces: Int) {
        // The argument is 3 minus the pieces still unplaced, so with 10 total and 9 placed it is
        // 2, and the last piece gives 3. With more than three pieces left it is zero or negative.
        tutorialInteractor.onTutorialPiecePlaced(3 - (totalPieces - placedPieces))
    }

    private fun checkMissionsQueue() {
        // Both mission checks share one list fetched on the io scheduler. The queue opens if
        // either check is true.
        val disposable = io.reactivex.Single.fromCallable<Boolean> {
            val missions: List<MissionUIData> =
                missionsManager.getMissions()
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

    private fun dispatchCutout(action: ValueAction<CutoutForDownload?>, cutout: CutoutForDownload) {
        action.call(cutout)
    }

    private fun onTooSlowDownload(image: CutoutForDownload) {
        scheduleTimeoutCallback()

        analytics.sendDialogClosed("TooSlowDownload", true)
    }

    private fun runCallback(runnable: Action) {
        runnable.call()
    }
}
