package com.rentania.mpuzzle.android

import app.advent2.AdventManager
import app.download.ImageDownloader
import app.pattern.GroupingConfig
import app.pattern.TutorialSettings
import app.game.board.PieceGroup
import app.reward.RewardStateStore
import app.scene.MenuData
import app.scene.TrayInfo
import app.vibration.VibrationControl
import background.wallpaper.BackgroundSettings
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.cutouts.CutoutRepository
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.presentation.plans.PlansEventChannel
import com.rentania.utils.Action
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.audioad.AudioAdPlayer
import com.evrito.feature.backgrounds.domain.BackgroundsRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GamePresenterImpl(
    internal val gameConfig: GameParameters,
    private val belviBexProvider: BelviBexProvider,
    private val startConditions: StartConditionsChecker,
    private val adController: AdventManager,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val analytics2: RewardStateStore,
    private val tutorialInteractor: TutorialInteractor,
    private val userBehaviour: BehaviourConfig,
    private val assemblyTimer: PlayTimer,
    private val gameLaunchEventProvider: PuzzleSubjectProvider,
    private val plansInteractor: PlansEventChannel,
    private val cutoutRepository: CutoutRepository,
    private val vibrator: VibrationControl,
    private val settingsRepository: ImageDownloader,
    private val adSettings: AdSettings,
    private val backgroundsInteractor: BackgroundsRepository,
    private val audioAdManager: AudioAdPlayer,
    private val panelSizes: TrayInfo
) : BasePresenter<GameView2>(), GameView {
    private lateinit var norsaTia: Puzzle
    private lateinit var backgroundsData: BackgroundSettings
    private lateinit var disposables: CompositeDisposable
    private lateinit var tutorialSettings: TutorialSettings

    private var dragTutorialShown = false
    private var interstitialClosed = false
    private var isTimerEnabled = false
    private var hasCompletedLevel = false
    private var job: Job? = null
    private var gameDifficulty: GroupingConfig? = null

    /**
     * Returns null rather than an empty list when there is no anniversary offer, so callers must
     * handle null.
     */
    private suspend fun findAnniversaryOffer(norsaTia: Puzzle): List<BelviBexItem>? {
        val puzzleOffer = belviBexProvider.getBelviBexForAnniversaryPack(norsaTia)
        if (puzzleOffer != null) {
            return listOf(puzzleOffer)
        }
        return null
    }

    private fun onSubscriptionChanged(subscriptionData: SubscriptionData) {
        if (view != null) {
            view?.onSubscribeSucceed()
        }
    }

    private fun callFunction(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    private fun resetTutorialFlag() {
        // The flag is written only when it is currently set, so repeated calls make no further
        // write.
        if (tutorialInteractor.getNeedTutorialGameMenu()) {
            tutorialInteractor.setNeedTutorialGameMenu(false)
        }
    }

    private fun callFunctionOnValue(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    private fun showGameScene(isAfterCutPieces: Boolean, onShowGameScene: Action) {
        getCoroutineScope().launch {
            val puzzleName = norsaTia.localizedName?.name
            val hintAllowed = isHintAllowedNow()
            val jigsawMode = isJigsawMode()
            val jigsawWithoutPreview = isJigsawWithoutPreview()
            val soundEnabled = isSoundEnabled()
            val jigsawWithoutTutorial = isJigsawWithoutTutorial()
            val story = norsaTia.isStory

            val menuData = MenuData(
                needMainMenuButton = hintAllowed,
                isJigsawMode = jigsawMode,
                enablePreview = jigsawWithoutPreview,
                soundEnabled = soundEnabled,
                hideTips = jigsawWithoutTutorial,
                isStory = story
            )

            // This assignment must come before the view call below, which reads the lateinit
            // field; reading it earlier throws UninitializedPropertyAccessException.
            backgroundsData = createBackgroundsData()
            val cutoutSettings = cutoutRepository.getCutout(gameConfig.difficulty)
            // Fixed pieces need both the behaviour flag and a met start condition; either one
            // alone is not enough.
            val isFixedPieces = userBehaviour.isFixedPieces && startConditions.isFixedPiecesMet()
            val audioAdAllowed = adSettings.isAudioAdAllowed
            val enableMusicAd = userBehaviour.isAudioAdEnabled && audioAdAllowed

            view?.showGameScene(
                bitmapUri = norsaTia.gameImage,
                puzzleName = puzzleName,
                backgroundsData = backgroundsData,
                backgroundSettings = getBackgroundSettings(),
                panelSizes = panelSizes,
                cutouts = cutoutSettings,
                isAfterCutPieces = isAfterCutPieces,
                isDraggable = isNotBlocked(),
                tutorialSettings = tutorialSettings,
                vibrationEnabled = vibrator.isVibrationAvailable,
                isRecordBroken = isRecordBroken(),
                isFixedPieces = isFixedPieces,
                menuData = menuData,
                gameData = getGameData(),
                gameDifficulty = gameDifficulty,
                onShowGameScene = onShowGameScene,
                enableMusicAd = enableMusicAd
            )
            // The timer starts only after the scene has been handed to the view, in the same
            // coroutine.
            assemblyTimer.start()
            // The last-played date is written on the IO scheduler, and the subject hears about the
            // puzzle only after that write completes. The disposable joins the lateinit
            // disposables, which must already be set up before this runs.
            puzzleDatabase.updatePuzzleLastDateCompletable(norsaTia, Date())
                .doOnComplete {
                    gameLaunchEventProvider.getSubject().onNext(norsaTia)
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
                .also { disposables.add(it) }
        }
    }

    // Counts the pieces that belong to groups of more than one piece.
    private fun countPiecesInGroups(totalGroups: List<PieceGroup>): Int {
        var pieceNumber = 0
        // The list is copied first, so the loop walks a snapshot even if the source list changes
        // meanwhile.
        for (group in totalGroups.toList()) {
            val countPieces = group.getCountPieces()
            // Single-piece groups are skipped, so groups of 3, 1 and 2 pieces give 5.
            if (countPieces > 1) {
                pieceNumber += countPieces
            }
        }
        return pieceNumber
    }

    private fun listenToSubscriptionNewPlans() {
        // Any earlier collector is cancelled first, so repeated calls never leave two collectors
        // running on the plans flow.
        job?.cancel()
        job = getCoroutineScope().launch {
            plansInteractor.eventsFlow.collect(ShopStateCollector(this@GamePresenterImpl))
        }
    }

    private fun updateHomeButton(needAnimation: Boolean) {
        if (isViewAttached()) {
            val list = state.gameBelviBexState.getNextPuzzles()
            // A null list counts as empty, and either case shows the home button just as a broken
            // record does.
            val entryNotFound = list == null || list.isEmpty()
            state.homeButtonVisible = true
            view?.showHomeButton(isRecordBroken() || entryNotFound, needAnimation)
        }
    }

    private fun getCheckpointsCount(currentPiecesCount: Int, piecesPerCheckpoint: Int): Int {
        // Integer division rounds down, so 23 pieces at 5 per checkpoint give 4. A zero divisor
        // throws ArithmeticException.
        return currentPiecesCount / piecesPerCheckpoint
    }

    private fun magnetVibration() {
        getCoroutineScope().launch {
            // The first pulse comes after 500 ms, then each of the five pulses is followed by 100
            // ms, about one second of waiting in total.
            delay(VIBRATION_INTERVAL)
            repeat(5) {
                vibrator.vibrateOneShot(20, 150)
                delay(VIBRATION_SHORT_INTERVAL)
            }
        }
    }

    companion object {
        private const val VIBRATION_INTERVAL = 500L
        private const val VIBRATION_SHORT_INTERVAL = 100L
    }
}
