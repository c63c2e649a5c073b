package com.rentania.mpuzzle.android

import ads.InterstitialReason
import app.analytics.EventAnalyticsData
import app.localization.PackageType
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.cutouts.CutoutForDownload
import com.rentania.mpuzzle.android.cutouts.CutoutRepository
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.Action
import com.rentania.utils.ValueAction
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.settings.AdSettings
import app.download.ImageDownloader
import app.errors.FilteringErrorConsumer
import share.ImageSharer
import kotlinx.coroutines.launch
import app.pattern.Difficulty
import app.pattern.GroupingConfig
import app.pattern.TutorialSettings
import app.scene.GameStatus
import app.scene.TrayInfo
import viewstate.SceneViewStateModel

class GamePresenterImpl(
    private val gameState: GameState,
    internal val gameConfig: GameConfig,
    private val router: PopupRouter,
    private val startConditions: StartConditionsChecker,
    private val scenesModel: SceneViewStateModel,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val imageDownloader: ImageDownloader,
    private val adProvider: AdProvider,
    private val collectEventEnabled: Boolean,
    private val userBehaviour: BehaviourConfig,
    private val cutoutRepository: CutoutRepository,
    private val adSettings: AdSettings,
    private val boosts: Set<BoostType>,
    private val adListener: AdProvider.AdListener2,
    private val panelSizes: TrayInfo,
) : BasePresenter<GameView2>(), GameView {

    private var cutoutDownloadDisposable: io.reactivex.disposables.Disposable? = null
    private var cutoutDownloadProgress: Int = 0
    private var isPaused: Boolean = false

    /**
     * This must be initialized before either cutout subscription is added, or add throws.
     */
    private lateinit var disposables: io.reactivex.disposables.CompositeDisposable
    private lateinit var tutorialSettings: TutorialSettings

    private var gameDifficulty: GroupingConfig? = null
    private lateinit var norsaTia: Puzzle
    private var adPopupSource: EventAnalyticsData? = null

    // Slide-out UI state for checkpoint logic
    private var isTimerEnabled: Boolean = false


    /**
     * Checks run cheapest first. A broken record or a finished game always suppresses the ad,
     * whatever the ad provider would allow.
     */
    private suspend fun needInterstitial(interReason: InterstitialReason): Boolean {
        if (isRecordBroken()) return false
        // Only the first resume of a game started after a reward video is skipped, and only when
        // event collection is enabled. Later resumes fall through to the provider check.
        if (gameConfig.isStartedAfterRewardVideo && collectEventEnabled && getState().resumesCount == 1) {
            timber.log.Timber.tag("INTERSTITIAL_ADS")
                .d("skip: StartedAfterRewardVideo")
            return false
        }

        if (adProvider.isTimeToShowInterstitialAsync(interReason).not()) {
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



    private suspend fun showInterstitialAfterGame() {
        if (userBehaviour.isLessCooldownEnabled()) {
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
        // The query runs on the io scheduler and the callbacks run on the main thread. An error
        // goes only to FilteringErrorConsumer, so neither callback runs then.
        val subscription = cutoutRepository.getCutoutForDownload(difficulty)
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
        val defaultParents = listOf(
            PackageType.INTERNAL,
            PackageType.USER,
            PackageType.EXTERNAL,
            PackageType.COMMUNITY,
            PackageType.LEVELS_MAP,
            PackageType.SINGLE_PUZZLES,
            PackageType.PRODUCT_PICTURES
        )
        // Any parent type outside this list returns false.
        return defaultParents.contains(norsaTia.parent.type)
    }

    /**
     * Passing the provider timing check and the start conditions shows the ad outright. Otherwise
     * a pending banner click or reward view can still force one.
     */
    private suspend fun showInterstitialAfterGameLessCooldownAbTest() {
        val reason = InterstitialReason.AFTER_PUZZLE_ASSEMBLED
        if (adProvider.isTimeToShowInterstitialAsync(reason) && startConditions.isInterAfterGameConditionMet()) {
            showInterstitialWithDelay1Sec(reason)
            return
        }

        // A banner click takes precedence over a shown reward. In that branch the reward flag is
        // left set, so it can trigger a later interstitial.
        if (!adSettings.isAdBannerHasBeenClicked) {
            if (adSettings.isRewardHasBeenShowed) {
                showInterstitialWithDelay1Sec(reason)
                // Each flag is reset only after it has produced an interstitial, so one click or
                // one reward yields at most one extra ad.
                adSettings.resetRewardHasBeenShowed()
                return
            }
        } else {
            showInterstitialWithDelay1Sec(reason)
            adSettings.resetAdBannerHasBeenClicked()
            return
        }
    }

    /**
     * Both the provider timing check and the after-game start condition must pass. Neither flag
     * from the A/B path is consulted or reset here.
     */
    private suspend fun showInterstitialAfterGameNormal() {
        val reason = InterstitialReason.AFTER_PUZZLE_ASSEMBLED
        if (!adProvider.isTimeToShowInterstitialAsync(reason)) {
            return
        }

        if (startConditions.isInterAfterGameConditionMet()) {
            showInterstitial(100, reason)
        }
    }

    private suspend fun showInterstitialWithDelay1Sec(reason: InterstitialReason) {
        showInterstitial(100, reason)
    }

    // ---------------------------------------------------------------------------
    // Slide-out UI methods
    // ---------------------------------------------------------------------------


    private fun resetSlideOutState() {
        isTimerEnabled = false
        view?.stopSlideOutUI()
    }

    private fun showInterstitialForSlideOutUI() {
        val reason = InterstitialReason.INTER_REASON_CHECKPOINT
        // The timer flag is set only after showInterstitial returns inside the coroutine. Until
        // then, slide-out logic sees it as disabled.
        getCoroutineScope().launch {
            showInterstitial(100, reason)
            isTimerEnabled = true
        }
    }

    companion object {

        private fun downloadCutout(presenter: GamePresenterImpl, cutoutFilesForDownload: CutoutForDownload) {
            // The pieces view and the timeout are set up before subscribing, so the timeout covers
            // the whole download.
            presenter.view?.showCutPieces()
            presenter.scheduleTimeoutCallback()
            val subscription = presenter.cutoutRepository.downloadCutout(cutoutFilesForDownload)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { progress: Float -> updateCutPiecesProgress(presenter, progress) },
                    FilteringErrorConsumer { onCutoutDownloadError(presenter, it) },
                    { showAfterCutPieces(presenter) }
                )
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
            // The timeout is cancelled before the error popup, so a later timeout callback does
            // not act on a download that already failed.
            presenter.disposeDownloadTimeout()
            presenter.router.showCutoutsDownloadError()
        }
    }
}
