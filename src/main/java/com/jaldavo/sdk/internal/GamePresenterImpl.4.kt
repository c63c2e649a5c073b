package com.jaldavo.sdk.internal

import android.view.ViewGroup
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable

class GamePresenterImpl(
    private val state: GameState,
    private val router: PuzzleStartParams,
    private val router2: GameRouter,
    private val packagesRepository: PackagesRepository,
    private val rateItManager: RateItManager,
    private val repository: PuzzleRepository,
    private val sessionController: SessionController,
    private val continueManager: ContinueManager,
    private val achievements: RewardsManager,
    private val moneyboxOffer: MoneyboxOffer,
    private val gameBoostController: GameBoostController,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val interstitialAds: AdsMediation,
    private val recipeEventManager: RecipeEventManager,
    private val appSettings: AppSettings,
    private val imagesDownloadManager: ImagesDownloadManager,
    private val puzzleOfferProvider: PuzzleOfferProvider,
    private val achievementChecker: MissionsManager,
    private val analytics: AnalyticsManager,
    private val closeHandler: ApiService,
    private val flag: TutorialInteractor,
    private val lanviTec: LanviTec,
    private val ticketsRewardInteractor: TicketsRewardInteractor,
    private val puzzlePackageRepository: PuzzlePackageRepository,
    private val gameTrack: GameTrack,
    private val coinRewardService: VibrationController,
    private val bannerAdsToggle: MusicManager,
    private val adSettings: AdSettings,
    private val adsMediation: AdsMediationController
) : BasePresenter<GameView>(), PuzzleView2 {

    private lateinit var trayInfo: TrayInfo
    private var cutPieceCount: Int = 0
    private var currentBackground: PiecesSortingData? = null
    private var completionPending: Boolean = false
    // Created in bindView; onCleared clears it, so bindView must run before onCleared.
    private lateinit var disposables: CompositeDisposable
    // Assigned only inside the showTutorial coroutine; setStarted and showPuzzleScheme read it, so
    // calling them first throws UninitializedPropertyAccessException.
    private lateinit var norsaTia: NorsaTia
    private var areAdsLoaded: Boolean = false
    private val adsListener: AdsMediation.Listener

    companion object {
    }

    override fun setStarted(started: Boolean) {
        // Statuses other than GAME and GAME_FINISHED are ignored. In GAME nothing happens unless
        // started is true, while GAME_FINISHED reports the finish whatever the flag.
        when (getState().gameStatus) {
            GameStatus.GAME -> if (started) continueManager.onStarted(norsaTia, router.sourceStartPuzzle)
            GameStatus.GAME_FINISHED -> continueManager.onFinished(norsaTia.id)
        }
    }

    override fun showTutorial() {
        coroutineScope.launch {
            // The !! throws if the package has no such puzzle, aborting the whole setup before any
            // later step runs.
            norsaTia = repository.loadPuzzleInPackage(router.packageId, router.puzzleId)!!
            interstitialPending = checkBeldaVexState()
            initTrayInfoDelegate()
            loadPuzzleForInfo(norsaTia)
            awaitSubscriptionCheck()

            if (!areAdsLoaded) adsSession.load()
            pendingCutoutInfo = loadPendingCutoutInfo()

            downloadState = gameSettings.getDownloadState(norsaTia, puzzleType)
            currentBackground = repository2.getSettings(router.difficulty)
            view?.onMediaInfoChanged(trayInfo)
            finishGame()
            view?.onItemRemoved(norsaTia)
            onScenePopulated()
            loadPuzzle()
        }
    }

    override fun hideTutorial() {
        if (isViewAttached()) {
            applySavedBackground()
        }
    }

    override fun showPauseDialog() {
        router2.pause()
    }

    override fun onPiecePlaced(rightPlacedPieces: Int, pX: Float, pY: Float, droppedInRightPlaceEffectsToPlay: DroppedInRightPlaceEffectsToPlay?) {
        playDropEffects(droppedInRightPlaceEffectsToPlay)
        val difficulty = router.difficulty
        if (isLocked()) updateStars(rightPlacedPieces = rightPlacedPieces, levelStarsCount = difficulty.difficultyLevel.starsCount)
        if (!areAdsLoaded) onPiecesPlaced(rightPlacedPieces, pX, pY)
    }

    override fun showPuzzleScheme(puzzle: GameConfig, schemeType: SchemeType) {
        gameTrack.finish()
        // Set before the coroutine starts, so a setStarted call arriving while the completion
        // steps run takes the onFinished branch.
        getState().gameStatus = GameStatus.GAME_FINISHED
        cancelPendingWork()
        view?.onPlayingChanged(false)

        if (!appSettings.isFirstPuzzleCompleted()) appSettings.markFirstPuzzleCompleted()
        hideConfirm()
        // User-made puzzles do not count toward the rate-it total.
        if (!norsaTia.isUserPuzzle) appSettings.incrementRateItSolvedPuzzles()

        // Difficulty and first-completion state are captured before launching, so later steps see
        // the values from the moment the puzzle was finished.
        val difficulty = router.difficulty
        val isFirstPuzzle = !norsaTia.progress.isCompleted

        // The steps run one after another in a single coroutine, and each suspending call returns
        // before the next begins. Reordering them changes the state later steps observe.
        coroutineScope.launch {
            completionPending = sollaVexManager.isDecorAvailable(norsaTia)
            loadPuzzleEvent()
            awaitLoadingDone()
            runCompletionEvents()
            runRecipeEvent()
            refreshPosition()
            runSollaVex()
            initSeasonStateDelegate()
            runStatisticsUpdate()
            updateGameState()
            if (!isInterstitialBlocked()) refreshGameState()
            loadNextPuzzles()
            runMissionsSolve()
            sessionController.completeSession()
            adManager.submitPuzzle(norsaTia)
            runRewardEvents()
            achievementChecker.reset()
            applyDifficultyChange(difficulty, schemeType, isFirstPuzzle)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Undoes the addListener in bindView so the ads mediation no longer holds this presenter.
        interstitialAds.removeListener(adsListener)
        disposables.clear()
        cancelTimer()
        cancelTooSlowTimer()
        cancelTimeoutJob()
    }

    override fun showRating(rating: Int) {
        router2.rate(rating)
    }

    override fun setSoundOn(value: Boolean) {
        coinRewardService.setEnabled(value)
    }

    override fun showBanner(container: ViewGroup, bannerOrientation: Orientation) {
        coroutineScope.launch {
            Logger.log("banner: add to container")
            val event = BannerInfo(CollectionSource.GAME, null)
            interstitialAds.show(container, bannerOrientation, event = event)
        }
    }

    override fun hideBanner() {
        flag.setVisible(false)
    }

    override fun showGameOver() {
        coroutineScope.launch {
            flag.completeCircleTutorial()
        }
    }

    override fun showWinDialog() {
        adsMediation.show()
    }

    override fun bindView(view: GameView) {
        super.bindView(view)
        // A new bag on every bind, so subscriptions from an earlier bind are not mixed in.
        disposables = CompositeDisposable()
        interstitialAds.addListener(adsListener)
        disposables.add(achievements.getSubject().subscribe { event -> handleEvent(event) })
        disposables.add(achievementChecker.getMissionsFlow().subscribe { event -> launchOnEvent(event) })
        subscribeToEvents()
        subscribeToPurchases()
        listenToSubscriptionNewPlans()
    }

    override fun hideUnlock() {
        flag.hide(isLocked())
    }

    override fun showShop() {
        router2.showShop(router.puzzleId)
        analytics.trackButtonPressed("ShareButton")
    }

    override fun showHint() {
        gameTrack.useHint()
    }

    override fun setDifficulty(difficultyLevel: DifficultyLevel) {
        appSettings.setZoomDialogShownFor(difficultyLevel, true)
        flag.setDismissed()
    }

    override fun setMusicOn(value: Boolean) {
        appSettings.setSettingsMusic(value)
        // Both branches pass the same boolean as value to the music manager.
        if (value) {
            bannerAdsToggle.onMusicOn(true)
        } else {
            bannerAdsToggle.onMusicOff(false)
        }
    }

    override fun hideShop() {
        closeHandler.onClose()
    }

    override fun setVibrationOn(value: Boolean) {
        appSettings.setSettingsSound(value)
        bannerAdsToggle.onVibrationChanged(value)
    }
}
