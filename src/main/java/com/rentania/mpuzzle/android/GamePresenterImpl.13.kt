package com.rentania.mpuzzle.android

import logging.ErrorLogger
import io.reactivex.disposables.CompositeDisposable
import android.view.ViewGroup
import app.device.DeviceInfo
import app.device.NetworkUtils
import app.download.ImageDownloader
import app.continuation.PuzzleContinueStore
import app.game.board.GridType
import app.game.board.MergeResult
import app.game.board.PieceGroup
import app.puzzle.layout.PuzzleLaunchParams
import app.reward.RewardStateStore
import app.scene.GameStatus
import app.vibration.VibrationControl
import audio.MusicManager2
import mode.MoveMode
import ads.BannerInfo
import ads.BannerLocation
import ads.InterstitialInfo
import ads.InterstitialLocation
import ads.InterstitialReason
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.provider.ReasonAnalyticsValue
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.AnalyticsManager
import com.rentania.utils.audioad.AudioAdPlayer
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.evrito.maxapplovin.api.ads.Orientation
import kotlinx.coroutines.launch

/**
 * Presenter for the puzzle screen. It routes popups, shows ads, plays merge effects and runs the
 * post-solve sequence.
 */
internal class GamePresenterImpl(
    private val adProvider: AdProvider,
    private val billingManager: VipAccountChecker,
    private val router: PopupRouter,
    private val state: GameState,
    private val missionsManager: MissionManager,
    private val gameSettings: GameSettings,
    private val gameConfig: PuzzleStartParams,
    private val startConditions: StartConditionsChecker,
    private val userBehaviour: BehaviourConfig,
    private val analytics: AnalyticsManager,
    private val analytics2: RewardStateStore,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val continueController: PuzzleContinueStore,
    private val recentImagesInteractor: RecentImagesInteractor,
    private val settingsRepository: ImageDownloader,
    private val effectsPlayer: GameSoundPlayer,
    private val boostsProvider: MusicManager2,
    private val sollaVexManager: SollaVexController,
    private val bannerController: DeviceInfo,
    private val vibrator: VibrationControl,
    private val assemblyTimer: PlayTimer,
    private val audioAdManager: AudioAdPlayer,
    private val offerConversion: ConversionCallback,
    private val adListener: AdProvider.AdListener2
) : BasePresenter<GameView>(), GamePresenter {

    // true when the solved puzzle is a decor event puzzle
    private var isPaused = false
    private lateinit var disposables: CompositeDisposable
    private lateinit var norsaTia: Puzzle

    // region Ads: common
    private suspend fun showInterstitial(timeout: Long, reason: InterstitialReason) {
        ErrorLogger.tag(TAG_INTERSTITIAL_ADS).d("check isReady")
        val info = InterstitialInfo(
            location = InterstitialLocation.INTER_FROM_LOCATION_GAME,
            reason = reason,
            analyticsReason = ReasonAnalyticsValue(reason)
        )
        // If no interstitial is ready, onInterstitialNotReady gets the same info, so the miss is
        // reported with the same location and reason.
        if (adProvider.isReady(AdFormat.INTERSTITIAL, timeout)) adProvider.showInterstitial(info)
        else {
            ErrorLogger.tag(TAG_INTERSTITIAL_ADS).d("wait timeout")
            adProvider.onInterstitialNotReady(info)
        }
    }

    /**
     * The banner is shown from coroutineScope, so showBanner may suspend without blocking the
     * caller.
     */
    override fun addBanner(container: ViewGroup, bannerOrientation: Orientation) {
        coroutineScope.launch {
            ErrorLogger.d("banner: add to container")
            val bannerInfo = BannerInfo(BannerLocation.GAME, null)
            adProvider.showBanner(container, bannerOrientation, bannerInfo = bannerInfo)
        }
    }
    // endregion

    override fun getPopupQueueState(): DialogQueueState = router.getPopupQueueState()

    override fun getState(): GameState = state

    override fun isVipBackgroundsAvailable(): Boolean {
        // Either a VIP account or the isMoreFreeContentNewTest flag unlocks VIP backgrounds.
        return billingManager.isVipAccount || userBehaviour.isMoreFreeContentNewTest()
    }

    override fun buyVipBackground() {
        // The paywall opens only when the internet is available. Offline, the no-internet popup is
        // shown instead.
        if (NetworkUtils.isInternetAvailable()) router.showSubscribePopup(PaywallSource.Background, null)
        else router.showNoInternetPopup()
    }

    override fun seldeToOnCheckpoint() = updateCollectEventMedal()

    override fun seldeToOnEventEnd() = router.showCollectEventEnd()

    override fun handleCutoutsDownloadError() = router.exit()

    override fun detachView() {
        super.detachView()
        adProvider.removeListener(adListener)
        audioAdManager.stopAd()
        // disposables is lateinit, so it must be assigned before detachView runs, or this line
        // throws.
        disposables.dispose()
        disposeDownloadTimeout()
        disposeSubscription()
        cancelJob()
    }

    override fun initContinue(started: Boolean) {
        // Only GAME and GAME_FINISHED are handled. Any other status sets up no continuation.
        when (state.gameStatus) {
            GameStatus.GAME -> {
                // An unfinished puzzle is saved for continuation only once it has been started.
                if (started) {
                    continueController.initPuzzleContinue(norsaTia, gameConfig.sourceStartPuzzle)
                }
            }
            GameStatus.GAME_FINISHED -> continueController.initPackageContinue(norsaTia.parent)
        }
    }

    override fun handlePuzzleSolve(puzzle: PuzzleLaunchParams, schemeType: GridType) {
        assemblyTimer.finish()
        // The status is set to GAME_FINISHED before the coroutine launches, so initContinue
        // already treats the game as finished.
        state.gameStatus = GameStatus.GAME_FINISHED
        playGameFinish()
        view?.setPinchEnabled(false)

        // The guard makes completeFirstPuzzle run only on the first solve.
        if (!gameSettings.isFirstPuzzleCompleted) {
            gameSettings.completeFirstPuzzle()
        }
        disableTutorialPuzzle()
        // Tutorial puzzles are not added to the solved-puzzles count.
        if (!norsaTia.isTutorial) {
            gameSettings.increaseSolvedPuzzlesAmountFromInstall()
        }

        // Both values are read before the coroutine starts, so they reflect the state at solve
        // time, before completePuzzle() runs.
        val difficulty = gameConfig.difficulty
        val isFirstPuzzleCompletion = !norsaTia.completeness.isHaveCompletedLevel

        coroutineScope.launch {
            // This must be set before the handlers below, because preloadNextPuzzles is skipped
            // for event puzzles.
            isPaused = sollaVexManager.isEventPuzzle(norsaTia)

            completePuzzle()
            showInterstitialAfterGame()

            initBrineTix()
            handleRecipeEvent()

            updateTournamentState()
            handleTournament()

            handleSollaVex()
            initSeasonState()
            handleBeldaVex()
            // The next puzzles are preloaded only when the solved puzzle is not a decor event
            // puzzle.
            if (!isPaused) preloadNextPuzzles()
            invokeRewardDialog()
            handleMissionsPuzzleSolve()

            completedPacks.checkCompletedPacks()
            recentImagesInteractor.save(norsaTia)

            initMedals()
            missionsManager.resetGameProgress()

            // This step runs last and receives the values captured before the launch.
            onPostComplete(difficulty, schemeType, isFirstPuzzleCompletion)
        }
    }

    override fun handleSendFeedback() {
        router.showFeedbackThanksDialog()
    }

    override fun handleGroupMerge(mergeInfo: List<MergeResult>, dropType: MoveMode, totalGroups: List<PieceGroup>, sectorsPieces: Int) {
        subscribeMergeInfo(mergeInfo)

        // Sound and vibration play only for manual drops. For a manual drop, mergeInfo must be
        // non-empty, since element 0 is read.
        if (dropType == MoveMode.MANUAL) {
            effectsPlayer.playMerge(mergeInfo[0], totalGroups.size, sectorsPieces, getBackgroundSettings())
            vibrator.vibrateOneShot(20L, 150)
        }

        // The audio ad check runs for every drop type.
        playAudioAd(totalGroups)
    }

    override fun handleHomeClick() {
        when {
            // A broken record takes precedence over a completed package.
            isRecordBroken() -> router.movePackageSelector()

            isPackageCompleted() -> {
                // Daily puzzles go back even when their package is completed.
                if (!norsaTia.isDaily) {
                    router.movePackageSelector()
                } else {
                    router.moveBack()
                }
            }

            else -> router.moveBack()
        }
        // The button press is reported on every branch.
        analytics.sendButtonPressed("HomeButton")
    }

    override fun handleDrag(group: PieceGroup) {
        effectsPlayer.playDrag(group)
    }

    companion object {
        private const val TAG_INTERSTITIAL_ADS = "INTERSTITIAL_ADS"
    }
}
