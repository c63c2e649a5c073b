package com.rentania.mpuzzle.android

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.puzzle.layout.PuzzleLaunchParams
import app.data.save.SaveData
import app.game.board.GridType
import app.pattern.DifficultyLevel
import app.pattern.TutorialSettings
import app.reward.RewardStateStore
import app.download.ImageDownloader
import app.vibration.VibrationControl
import audio.MusicManager2
import moneybox2.MoneyboxOffer
import emailsubscription.domain.EmailSubscriptionInteractor
import com.rentania.mpuzzle.android.cutouts.CutoutRepository
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.utils.PackageFiles
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.AnalyticsManager

class GamePresenterImpl(
    private val gameConfig: PuzzleStartParams,
    private val puzzleSaver: PuzzleSaver,
    private val router: PopupRouter,
    private val vibrator: VibrationControl,
    private val settingsRepository: ImageDownloader,
    private val gameSettings: GameSettings,
    private val missionsManager: MissionManager,
    private val achievementEvents: AchievementManager,
    private val trayInfoProvider: TrayInfoProvider,
    private val puzzleStoreFactory: PuzzleStoreFactory,
    private val adProvider: AdProvider,
    private val musicManager: MusicManager2,
    private val effectsPlayer: GameSoundPlayer,
    private val puzzleDatabase: SocialPuzzleStore,
    private val analytics: AnalyticsManager,
    private val adsManager: MoneyboxOffer,
    private val startConditions: StartConditionsChecker,
    private val tutorialInteractor: TutorialInteractor,
    private val analytics2: RewardStateStore,
    private val cutoutRepository: CutoutRepository,
    private val completedPacks: CompletedPacksManager,
    private val emailSubscriptionManager: EmailSubscriptionInteractor,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val tournament: TournamentManager,
) : BasePresenter<GameView2>(), GamePresenter2 {

    private var dragTutorialShown: Boolean = false
    private lateinit var norsaTia: Puzzle
    private lateinit var disposables: CompositeDisposable
    private lateinit var tutorialSettings: TutorialSettings
    private val panelSizes = trayInfoProvider.panelSizes
    private val assemblyTimer = PlayTimer()
    private val adListener: AdProvider.Listener


    override fun onSavePuzzle(puzzle: PuzzleLaunchParams, save: SaveData) {
        // The elapsed assembly time is copied into the save before it is written, so a resumed
        // game continues from it.
        save.assemblyTime = assemblyTimer.assemblyTime

        val completeness = norsaTia.completeness.getCompletenessCreateIfNull(gameConfig.difficulty)
        // The first save for this difficulty derives the file from the puzzle's hash and stores
        // its path in completeness, so later saves overwrite the same file.
        val saveFile = completeness.save?.let { File(it) } ?: PuzzleSaveUtils
            .getFileStateByPuzzle(PackageFiles.getHashDescription(norsaTia, gameConfig.difficulty))
            .also { completeness.save = it.absolutePath }
        puzzleSaver.savePuzzleAsync(saveFile, save, gameConfig.difficulty)
        // This must be read before progress is overwritten below, so onProgressChanged can compare
        // the old and new percentages.
        val lastCompleteness = completeness.progress
        val currentCompleteness = PuzzleSaveUtils.getCompletenessPercent(save)
        completeness.progress = currentCompleteness
        completeness.setTimeLastPlayed(System.currentTimeMillis())

        // Completeness is stored on the io scheduler; onProgressChanged runs on the main thread
        // only after that store completes.
        createCompletenessCompletable(norsaTia.id, completeness)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onProgressChanged(lastCompleteness, currentCompleteness, this)
            }
    }

    override fun onShareButtonClick() {
        router.showShareDialog(gameConfig.puzzleId)
        analytics.sendButtonPressed("ShareButton")
    }

    override fun onShowRotationTutorial() {
        tutorialInteractor.needTutorialGameRotation = false
    }

    override fun onShowZoomTutorial(difficultyLevel: DifficultyLevel) {
        gameSettings.setDialogSectorHelpShowedFor(difficultyLevel, true)
        tutorialInteractor.onTutorialZoomUse()
    }

    override fun onSlideOutUIHidden() {
        showInterstitialForSlideOutUI()
    }

    override fun onSoundCheckChanged(value: Boolean) {
        gameSettings.soundEnabled = value
        // Both the stored setting and the live music manager are updated, so the current session
        // and the next launch agree.
        musicManager.soundEnabled = value
    }

    override fun onStartDragPiece() {
        // The drag tutorial flag is cleared at most once per presenter, and never while
        // isRecordBroken() is true.
        if (!isRecordBroken() && tutorialSettings.isDragTutorialEnabled && !dragTutorialShown) {
            dragTutorialShown = true
            tutorialInteractor.needTutorialGameDrag = false
        }
    }

    override fun onTouchPanelClick() {
        hideTouchPanel()
        hidePuzzleName()
        analytics.sendButtonPressed("TapToContinue")
    }

    override fun onTouchPanelHide() {
        coroutineScope.launch {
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
        vibrator.vibrationEnabled = value
    }

    override fun onWaitDownloadMore() {
        // disposables is created in attachView, so this must not be called before the view is
        // attached.
        disposables.add(
            cutoutRepository.getCutoutForDownload(gameConfig.difficulty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cutout -> onTooSlowDownload(this, cutout) }
        )
    }

    override fun onZoomChanged(newSchemeType: GridType) {
        analytics.sendEventScaleTypeChanged(newSchemeType.description)
        gameSettings.zoomButtonUsed = true
        // The scheme code is stored per difficulty level, so each level keeps its own last-used
        // zoom scheme.
        gameSettings.setLastUsedSectorSchemeCode(gameConfig.difficultyLevel, newSchemeType.code)
    }

    override fun removeBanner() {
        // The banner stays up for 200 ms before it is hidden.
        coroutineScope.launch {
            // The banner is hidden even when the delay is cancelled.
            try {
                delay(200)
            } finally {
                adProvider.hideBanner()
            }
        }
    }

    override fun writeFeedback(rating: Int) {
        router.showFeedbackDialog(rating)
    }

    override fun attachView(view: GameView2) {
        super.attachView(view)

        // A new container is made on every attach, and all subscriptions added below belong to it.
        disposables = CompositeDisposable()

        adProvider.addListener(adListener)

        if (state.gameBelviBexState.isShown) {
            showNextPuzzles()
        }
        // Restored medals are shown without their close button.
        if (state.medalsState.isVisible) {
            showMedals(state.medalsState.medals)
            this.view?.showMedalsCloseButton(false)
        }

        disposables.add(adDisableOfferEventProvider.subject.subscribe { event ->
            handleAdDisableOfferEvent(this, event)
        })

        disposables.add(missionsManager.missionCompletedSubject
            .subscribe { mission ->
                onMissionsChanged(this, mission)
            })

        this.view?.initBanner(panelSizes)
        this.view?.initAudioAd()

        subscribeToSubscriptionChanges()
        subscribeVelnoNix()
        listenToSubscriptionNewPlans()
    }

    companion object
}
