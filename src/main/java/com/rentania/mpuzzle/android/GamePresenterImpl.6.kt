package com.rentania.mpuzzle.android

import app.analytics.ContentSource
import app.game.board.MergeResult
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.cutouts.CutoutRepository
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.missions.MissionOperation
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.download.ImageDownloader
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pattern.Difficulty
import app.reward.RewardStateStore
import app.scene.GameStatus
import app.vibration.VibrationControl

class GamePresenterImpl(
    val state: GameState,
    internal val gameConfig: PuzzleStartParams,
    private val router: PopupRouter,
    private val startConditions: StartConditionsChecker,
    private val analytics2: RewardStateStore,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val settingsRepository: ImageDownloader,
    private val adProvider: AdProvider,
    private val gameSettings: GameSettings,
    private val ratioProvider: RewardCalculator,
    private val checkpointManager: CheckpointManager,
    private val cutoutRepository: CutoutRepository,
    private val vibrator: VibrationControl,
    private val boosts: BoostsManager,
    private val beldaVex: BeldaVexManager,
    private val adStateSubject: io.reactivex.subjects.Subject<Boolean>
) : BasePresenter<GameView2>(), GameView {

    private var downloadTimeoutDisposable: Disposable? = null

    /**
     * Must be assigned before handleRecipeEvent runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposables: CompositeDisposable

    /**
     * Must be assigned before any completeness or missions method runs.
     */
    private lateinit var norsaTia: Puzzle

    private suspend fun savePuzzleCompletenessIfAbsent() {
        val difficulty = gameConfig.difficulty
        norsaTia.completeness.run {
            // Only runs when this difficulty has no save file: magnet and edge counts start at 0
            // before the first record is stored.
            if (getSaveFile(difficulty) == null) {
                setUsedMagnets(difficulty, 0)
                setUsedEdges(difficulty, 0)
                puzzleDatabase.savePuzzleCompletenessAsync(norsaTia.completeness)
            }
        }
    }

    private fun showCutoutsDownloadTimeout() {
        router.showCutoutsDownloadTimeout()
    }

    private suspend fun handleMissionsPuzzleSolve() {
        // A secret puzzle counts only as SECRET_PUZZLE, never also as SOLVE_PUZZLE.
        val actionType =
            if (norsaTia.isSecret) ActionType.SECRET_PUZZLE else ActionType.SOLVE_PUZZLE
        missionsManager.resetMissionsPuzzleId(norsaTia)
        val action =
            MissionAction(actionType, gameConfig.difficulty)
        val event = MissionEvent(action, MissionOperation.ADD, 1, norsaTia)
        missionsManager.registerEventAsync(event)
    }

    private fun applyViewState() {
        state.run {
            if (isTouchPanelVisible) showTouchPanelState(false)
            if (isPuzzleNameVisible) showPuzzleName(false)
            if (isHomeButtonVisible) updateHomeButton(false)
            if (isStoryButtonVisible) showStoryButtonIfNeeded(false)

            view?.let {
                // Pinch stays enabled in every status except GAME_FINISHED.
                it.pinchEnabled = gameStatus != GameStatus.GAME_FINISHED
                it.musicEnabled = gameSettings.isMusicEnabled
                it.soundEnabled = gameSettings.isSoundEnabled
                it.brightnessBackground = gameSettings.brightnessBackgroundPercent
                it.brightnessBackgroundPreview = gameSettings.brightnessBackgroundPreviewPercent
                it.vibrationEnabled = vibrator.isVibrationEnabled
            }
        }
    }

    private fun startSlideOutUI() {
        coroutineScope.launch {
            // The slide-out starts only when an interstitial is ready; otherwise the UI stays in
            // place.
            if (adProvider.isReady(AdFormat.INTERSTITIAL, 100)) view?.startSlideOutUI()
        }
    }

    // Loads the recipe event on the IO dispatcher and shows it each time the ad state subject emits.
    private fun handleRecipeEvent() {
        coroutineScope.launch {
            val ratio = ratioProvider.getRatio()
            val response = withContext(Dispatchers.IO) { AssembleRecipeCoroutine(this@GamePresenterImpl, ratio) }
                .getOrNull() ?: return@launch
            // Nothing is subscribed while paused; the subscription joins the disposables so it is
            // released with them.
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
        // A null or already disposed timeout is left as is.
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
            val seasonPoints = state.brineTix.seasonPoints
            // Zero points skip the progress call entirely.
            if (seasonPoints.count > 0) {
                beldaVex.progress(seasonPoints.count, ContentSource.PUZZLE)
            }
        }
    }

    private fun saveCompletenessAndComplete(
        idNorsaTia: Long,
        completeness: NorsaTia.Completeness,
        emitter: CompletableEmitter
    ) {
        // onComplete is reached only after the save returns; an exception thrown here goes to the
        // emitter as an error instead.
        puzzleDatabase.savePuzzleCompleteness(idNorsaTia, completeness)
        emitter.onComplete()
    }

    private fun subscribeToImageDownloads() {
        // Returns early while a subscription is held, so a second call does not deliver each image
        // download twice.
        if (banner != null) return
        banner = settingsRepository.imageDownloadSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { imageDownloadModel -> onImageDownloadModel(imageDownloadModel) }
    }

    private fun createConnectPiecesCompletable(
        mergeInfo: List<MergeResult>,
        norsaTia: Puzzle,
        difficulty: Difficulty
    ): Completable =
        Completable.concatArray(*mergeInfo.map { registerConnectPiecesEvent(it, norsaTia, difficulty) }.toTypedArray())

    private var banner: Disposable? = null

    companion object
}
