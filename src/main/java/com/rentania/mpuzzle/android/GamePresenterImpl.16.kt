package com.rentania.mpuzzle.android

import achievement.AchievementPiecesEvent
import achievement.PiecesType
import ads.InterstitialReason
import app.analytics.AdPlacement
import app.analytics.EventAnalyticsData
import app.game.board.GridType
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.navigation.QueueListener
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.android.interactor.PuzzleEventSender
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.TextProvider
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.offerssystem.domain.OffersManager
import app.continuation.PuzzleContinueStore
import app.download.ImageDownloader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.puzzle.layout.PuzzleLaunchParams
import app.pattern.GroupingConfig
import app.recipe.RecipeEvent
import app.reward.RewardStateStore
import app.data.save.SaveData
import app.scene.GameStatus

class GamePresenterImpl(
    private val router: PopupRouter,
    val state: GameState,
    private val startConditions: StartConditionsChecker,
    private val gameConfig: PuzzleStartParams,
    private val analytics: RewardStateStore,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val settingsRepository: ImageDownloader,
    private val lanviTec: LanviTec,
    private val adProvider: AdProvider,
    private val puzzleInteractor: PuzzleEventSender,
    private val gameSettings: GameSettings,
    private val permissionHandler: PermissionRequestHandler,
    private val continueController: PuzzleContinueStore,
    private val ratioProvider: RewardCalculator,
    private val collectEventEnabled: Boolean,
    private val noAdsOffers: OffersManager,
    private val assemblyTimer: PlayTimer,
    private val achievementEvents: AchievementManager,
    private val boosts: BoostsManager,
    private val adSettings: AdSettings
) : BasePresenter<GameView2>(), GameView {

    companion object

    /**
     * Must be assigned before onPuzzleLoaded runs with an attached view, because the boost
     * subscription is added here; reading it earlier throws.
     */
    private lateinit var disposables: io.reactivex.disposables.CompositeDisposable
    /**
     * Must be assigned before a load with collectEventEnabled, because the started event reads it.
     */
    private lateinit var norsaTia: Puzzle
    private var adPopupSource: EventAnalyticsData? = null
    private var gameDifficulty: GroupingConfig? = null
    private var cutPieceCount = 0
    private var cutoutDownloadProgress = 0

    override fun onPuzzleLoaded(puzzle: PuzzleLaunchParams, schemeType: GridType) {
        if (isViewAttached) {
            coroutineScope.launch {
                view?.setNeedShowNoAds(noAdsOffers.isNoAdsWithSubscriptionEnabled())
                // The view state and magnet count are applied 50 ms after the no-ads flag is set,
                // never in the same frame.
                delay(50L)
                applyViewState()
                val currentBoosts = boosts.getBoosts()
                view?.updateMagnetsAmount(currentBoosts.magnets)
            }

            // This is kept in disposables so it ends with the rest of the presenter's
            // subscriptions. It is only made when a view was attached at load time.
            boosts.onBoostsAmountChanged
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { view?.updateMagnetsAmount(it.magnets) }
                .apply { disposables.add(this) }
        }

        router.setPopupQueueCallback(object : QueueListener {
            override fun onQueueEmpty() {
                // The home button is re-enabled only after the game has finished and every queued
                // popup has closed.
                if (state.gameStatus == GameStatus.GAME_FINISHED)
                    updateHomeButton(true)
            }

            override fun onDialogCreated(dialogTag: String) {
                if ("ExtendedLanviTecDialogFragment" == dialogTag) {
                    lanviTec.onExtendedPopupShown()
                }
            }
        })

        if (collectEventEnabled) {
            coroutineScope.launch {
                // The piece counter restarts at zero for each started puzzle.
                cutPieceCount = 0
                val ratio = ratioProvider.getRatio()
                puzzleInteractor.sendPuzzleStarted(
                    norsaTia,
                    gameConfig.puzzleType,
                    schemeType,
                    gameConfig.difficulty,
                    gameConfig.isStartedAfterRewardVideo,
                    adPopupSource,
                    ratio.toInt(),
                    gameDifficulty,
                    gameConfig.sourceStartPuzzle,
                    checkFixedPieces()
                )
            }
        }

        // startFirstPuzzle runs at most once, on the first load after the flag is cleared.
        if (!gameSettings.isFirstPuzzleStarted)
            gameSettings.startFirstPuzzle()
    }

    override fun onPuzzleNameClick() {
        hidePuzzleName()
    }

    override fun onPuzzleSaveLoaded(puzzleSave: SaveData) {
        // The value is the total pieces across saved groups, e.g. groups of 3 and 5 give 8. With
        // no groups it is 0.
        cutoutDownloadProgress = puzzleSave.groups.sumOf { it.piecesCount }
        // Saved time is added to the timer, not put in its place.
        assemblyTimer.addAssemblyTime(puzzleSave.assemblyTime)
    }

    override fun onRecipeEventEnd(recipeEvent: RecipeEvent) {
        router.showRecipeEventEnd(recipeEvent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        // The first resume (count 1) never leads to an ad, so opening the game shows nothing.
        state.resumesCount++
        continueController.cancelPuzzleContinue()
        continueController.cancelPackageContinue()
        subscribeToBanner()

        coroutineScope.launch {
            // The ad checks run one second after resume, and only the first matching branch acts.
            delay(1000L)
            // If an interstitial is already running, no delay popup is started.
            if (state.resumesCount != 1 && !state.shopWasOpened && adProvider.isInterstitialInProgress()) {
                timber.log.Timber.tag("INTERSTITIAL_ADS")
                    .d("onResume skip start inter: interstitial is in progress")
                state.shopWasOpened = false
                return@launch
            }
            if (state.resumesCount != 1 && !state.shopWasOpened
                && needInterstitial(InterstitialReason.INTER_REASON_START)
            ) {
                timber.log.Timber.tag("INTERSTITIAL_ADS").d("onResume showAlreTecPopup needInterstitial=true")
                // This call asks for the cooldown to be checked again before showing.
                showAlreTecPopup(needDelay = false, recheckCooldown = true)
                state.shopWasOpened = false
                return@launch
            }
            if (state.resumesCount != 1 && !state.shopWasOpened && isCooldownSkippedByAd()) {
                timber.log.Timber.tag("INTERSTITIAL_ADS").d("onResume showAlreTecPopup isAdBannerHasBeenClicked=true")
                showAlreTecPopup(false)
            }
            // Every path clears shopWasOpened, so a shop visit suppresses ads for the next resume
            // only.
            state.shopWasOpened = false
        }
    }

    override fun onResumeGame() {
        assemblyTimer.resume()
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
        // Only a declined paywall acts here. Accepted results and other sources do nothing.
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
        achievementEvents.registerEvent(AchievementPiecesEvent(PiecesType.ROTATE))
    }
}
