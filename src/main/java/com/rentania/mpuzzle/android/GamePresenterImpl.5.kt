package com.rentania.mpuzzle.android

import app.analytics.EventAnalyticsData
import app.analytics.RewardCategory
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.settings.AdSettings
import com.evrito.feature.sollavex.domain.SollaVexController
import app.download.ImageDownloader
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.reward.RewardStateStore

class GamePresenterImpl(
    val state: GameState,
    private val gameConfig: PuzzleStartParams,
    private val router: PopupRouter,
    private val belviBexProvider: BelviBexProvider,
    private val startConditions: StartConditionsChecker,
    private val analytics2: RewardStateStore,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val settingsRepository: ImageDownloader,
    private val collectEventManager: CollectEventManager,
    private val recipeEventManager: RecipeEventService,
    private val userBehaviour: BehaviourConfig,
    private val checkpointManager: CheckpointManager,
    private val adSettings: AdSettings,
    private val sollaVexManager: SollaVexController,
    private val adStateSubject: Subject<Boolean>,
) : BasePresenter<GameView2>(), GamePresenter {
    private lateinit var disposables: CompositeDisposable
    private var timerEnabled: Boolean = false
    private var gameCompleted: Boolean = false

    private lateinit var norsaTia: Puzzle

    private var isPaused = false
    private var cutoutDownloadProgress = 0

    private var downloadTimeoutDisposable: Disposable? = null


    private suspend fun getNextPuzzlesDefault() =
        belviBexProvider
            .getBelviBexOffersForPuzzle(norsaTia, NEXT_PUZZLE_OFFERS_COUNT)
            .let {
                // Up to NEXT_PUZZLE_OFFERS_COUNT offers, then the anniversary offer if there is
                // one, otherwise one proposal offer chosen with the first offers passed in.
                it + (findAnniversaryOffer(norsaTia)
                    ?: belviBexProvider.getNextProposalOffersForPuzzle(norsaTia, 1, it))
            }

    private fun preloadNextPuzzles() {
        coroutineScope.launch {
            if (isPuzzleInDefaultParent()) {
                val puzzles = getNextPuzzles()
                state.gameBelviBexState.nextPuzzles = puzzles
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
        belviBexProvider.getBelviBexForStory(norsaTia)?.let { listOf(it) } ?: getNextPuzzlesDefault()

    private fun removeBrineTixMedal(medalIndex: Int) {
        // The index must be within the list, or removeAt throws. Removing the last medal hides the
        // whole medal area instead of a single medal.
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
        val difficulty = gameConfig.difficulty
        // Only a higher right-piece count than the last one seen is handled, so repeated or lower
        // counts never show a checkpoint twice.
        if (checkpointManager.isPartRewardActive(difficulty) && rightPiecesCount > cutoutDownloadProgress) {
            val piecesPerCheckpoint = checkpointManager.getPiecesPerCheckpoint(difficulty)
            val checkpointCount = checkpointManager.getCheckpointsCount(difficulty)
            val currentCheckpoint = getCheckpointsCount(rightPiecesCount, piecesPerCheckpoint)
            if (isCheckpointCrossed(piecesPerCheckpoint, checkpointCount, cutoutDownloadProgress, currentCheckpoint)) {
                if (userBehaviour.isSlideOutUI) {
                    startSlideOutUi()
                } else {
                    showCheckpointPopup(difficulty, currentCheckpoint, xRewardView, yRewardView)
                }
            }
            // The count is stored even when no checkpoint was crossed, so the next call compares
            // against the latest progress.
            cutoutDownloadProgress = rightPiecesCount
        }
    }

    // Decor event data is used first; without it the collect event, then the recipe event.
    private suspend fun requestEventAnalyticsData(): EventAnalyticsData? {
        val sollaVexData = if (sollaVexManager.isActive()) sollaVexManager.getEventData() else null
        return when {
            sollaVexData != null -> EventAnalyticsData(
                category = RewardCategory.DECOR,
                eventId = sollaVexData.name
            )
            collectEventManager.isEventActive() -> EventAnalyticsData(
                category = RewardCategory.COLLECT,
                eventId = collectEventManager.getCurrentEventName()!!
            )
            else -> recipeEventManager.getCurrentEventMaybe().awaitSingleOrNull()
                ?.takeIf { it.isActive() }
                ?.let {
                    EventAnalyticsData(
                        category = RewardCategory.RECIPE,
                        eventId = it.name
                    )
                }
        }
    }

    private fun scheduleTimeoutCallback() {
        // A timer that is still pending is kept, so repeated calls never restart the 15 s window;
        // a new one starts only after the old one has fired or been disposed.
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
        coroutineScope.launch {
            // The flag is read when the coroutine runs, not when handleSollaVex is called.
            if (isPaused) {
                sollaVexManager.assemble(norsaTia.puzzleId)
                val decor = sollaVexManager.getEventData()
                if (decor != null && decor.isCurrentStepCompleted()) {
                    // Each emission of adStateSubject opens the decor room again. The subscription
                    // lives in disposables, which must already be initialized here.
                    disposables.add(adStateSubject.subscribe {
                        router.showSollaVexRoom()
                    })
                }
                preloadNextPuzzles()
            }
        }
    }

    private companion object {
        const val NEXT_PUZZLE_OFFERS_COUNT = 2
        /**
         * 15 * 1000 = 15000 ms, which is 15 seconds.
         */
        const val TIMEOUT_MS = 15 * 1000L
    }
}
