package com.jaldavo.sdk.internal

import java.io.File
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GamePresenter(
    private val gameState: GameState,
    private val gameArguments: GameArguments,
    private val router: GameRouter,
    private val userRepository: UserRepository,
    private val coinsRepository: CoinsRepository,
    private val packageRepository: PackageRepository,
    private val boostersRepository: BoostersRepository,
    private val dailyRepository: DailyRepository,
    private val collectionRepository: CollectionRepository,
    private val sessionTracker: SessionTracker,
    private val adsManager: AdsManager,
    private val badgesRepository: BadgesRepository,
    private val lanviTecManager: LanviTecManager,
    private val adsController: AdsController,
    private val tournamentRepository: TournamentRepository,
    private val subscriptionStatus: SubscriptionStatus,
    private val achievementsRepository: AchievementsRepository,
    private val gamePreferences: GamePreferences,
    private val backgroundStore: BackgroundStore,
    private val permissionInteractor: PermissionInteractor,
    private val gameBoostController: GameBoostController,
    private val isBoostEnabled: Boolean,
    private val soundManager: SoundManager,
    private val clickTracker: ClickTracker,
    private val purchaseManager: PurchaseManager,
    private val tutorialController: TutorialController,
    private val puzzleStateWriter: PuzzleStateWriter,
    private val purchaseStatus: PurchaseStatus,
    private val groupController: PieceGroupController,
    private val trayRepository: TrayRepository,
    private val gameTimer: GameTimer,
    private val gameDataLoader: GameDataLoader,
    private val analyticsManager: AnalyticsManager,
    private val experienceRepository: ExperienceRepository,
    private val boostsAnalytics: BoostsAnalytics,
    private val bonusManager: BonusManager,
) : BasePresenter<GameView>(), PlayerController2 {

    private lateinit var tutorialSettings: TutorialSettings
    private lateinit var trayInfo: TrayInfo
    private lateinit var disposables: DisposableContainer
    private var sessionInfo: SessionInfo? = null
    private lateinit var norsaTia: NorsaTia
    private var isSceneStarted: Boolean = false
    private var wasCompletedBefore: Boolean = false
    private var tutorialShown: Boolean = false
    private val usedBoosts: MutableSet<BoostType> = mutableSetOf()

    override fun hidePromo() {
        if (isBoostEnabled) {
            gameBoostController.start()
        }
        if (trayInfo.hasBanner() && hasView()) {
            view?.onPrepared()
        }
        presenterScope().launch {
            // The shop opens only when the boost controller has not been shown. Otherwise its
            // shown flag is reset for next time.
            if (needShowStartOffer() && !gameBoostController.isShown()) {
                router.openShop()
            } else {
                gameBoostController.setShown(false)
            }
        }
    }

    override fun showAchievement() {
        tutorialController.showNext()
    }

    override fun hideAchievement() {
        val medals = getState().getRewards().getMedals()
        if (medals.isNotEmpty()) {
            showMedals(medals)
        }
    }

    override fun showConfirm() {
        tutorialController.skip()
    }

    override fun setPercent(percent: Float) {
        gamePreferences.savePercent(percent)
    }

    // Stamps the elapsed time, writes the placement to the puzzle's state file, then stores the
    // new completeness and persists it off the main thread.
    override fun saveProgress(puzzle: GameConfig, save: PlacementState) {
        with(save) {
            setTimestamp(gameTimer.getElapsedTime())
        }
        val uri = norsaTia
        val album = uri.data()

        val track = album.getCompletenessCreateIfNull(gameArguments.difficulty())
        // Reuses the state file already recorded on the completeness track. Only when none is
        // recorded is the file derived from the puzzle and difficulty, and its path stored so
        // later saves hit the same file.
        val previousPuzzleProgress = (track.getStatePath()?.let { File(it) } ?: PuzzleStateUtils.getFileStateByPuzzle(
            PuzzleMapper.toPuzzle(
                uri,
                gameArguments.difficulty()
            )
        ).apply {
            track.setStatePath(absolutePath)
        })

        puzzleStateWriter.write(
            previousPuzzleProgress,
            save,
            gameArguments.difficulty()
        )

        // Read before the overwrite below so onProgressSaved receives both values. For example, 40
        // before and 55 after.
        val oldCompleteness = track.getCompleteness()
        val newCompleteness = PuzzleStateUtils.calculateCompleteness(save)
        track.setCompleteness(newCompleteness)
        track.setUpdateTime(System.currentTimeMillis())


        updateCompleteness(
            uri.getId(),
            track
        )
            .subscribeOn(WorkerSchedulers.background())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { onProgressSaved(oldCompleteness, newCompleteness, this) }
    }

    override fun getState(): GameState {
        return gameState
    }

    override fun showUnlock() {
        presenterScope().launch {
            val lifetimeCount: Int = backgroundStore.getShowCount()
            // Counts every showing across the lifetime of the store, not just this session.
            val newValue = lifetimeCount + 1
            backgroundStore.setShowCount(newValue)
            // the "new" marks are cleared from the third showing on
            if (newValue < 3) {
                return@launch
            }

            for (card in backgroundsData.getBackgrounds()) {
                if (card.isNew()) {
                    card.setNew(false)
                    view?.updateBackground(card)
                }
            }
        }
    }

    override fun setBackgroundTint(group: PieceGroup) {
        groupController.select(group)
    }

    fun loadPuzzle() {
        if (hasView().not()) {
            return
        }
        // Captured before play so completion handling can tell a replay from a first completion.
        wasCompletedBefore = norsaTia.data().getCompletionDate() != null

        val reason = InterstitialReason.INTER_REASON_BEFORE_GAME

        presenterScope().launch {
            // A resume count above 1 means the game has already been resumed before, so loading
            // finishes without the before-game interstitial.
            if (getState().getResumeCount() > 1) {
                finishLoading()
                return@launch
            }
            val needInterstitial = evaluateInterstitial(reason)
            if (needInterstitial) {
                Logger.tag("INTERSTITIAL_ADS")
                    .debug("show interstitial before game needInterstitial=true")
                handleInterReason(reason)
            }
            finishLoading()
        }
    }

    override fun showRequestResult(requestCode: Int, type: BaseDialog.Choice) {
        permissionInteractor.onRequestResult(requestCode, type)
    }

    override fun hideRequestResult() {
      router.openSettings()
    }

    override fun showPiece() {
        val s1 = gameDataLoader.load(gameArguments.difficulty())
            .subscribeOn(WorkerSchedulers.background())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { response -> onGameDataLoaded(this, response) }
        disposables.add(s1)
    }

    override fun isLoading(): Boolean {
        // Returns true when the user is subscribed or has bought ad removal.
        return subscriptionStatus.isSubscribed() || purchaseStatus.hasAdsRemoved()
    }

    override fun hideLoader() {
        router.closeDialog()
    }

    override fun showMedalDialog(medalData: ProgressIcon) {
        // Each medal kind opens its own screen and logs its own click. An unlisted ProgressIcon
        // subtype throws.
        when (medalData) {
            is ProgressIcon.IconPointsProgress -> {
                router.openGardenerMedal()
                clickTracker.trackClick("GardenerMedal")
            }

            is ProgressIcon.ValueRangeProgress -> {
                router.openMissionMedal()
                clickTracker.trackClick("MissionMedal")
            }

            is ProgressIcon.IconPositionProgress -> {
                router.openTournamentMedal()
                clickTracker.trackClick("TournamentMedal")
            }

            is ProgressIcon.IconPointsIconProgress -> {
                router.openSeasonMedal()
                clickTracker.trackClick("SeasonMedal")
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onPause() {
        removeBanner()
    }

    override fun onResume() {
        val state = getState()
        // Incremented before the checks below, so the very first resume reads 1 and counts as the
        // initial start of the game.
        state.setResumeCount(state.getResumeCount() + 1)
        sessionTracker.resume()
        sessionTracker.start()
        cancelPendingAds()
        presenterScope().launch {
            // The one-second wait lets an interstitial opened around this resume report itself as
            // showing before the checks run.
            delay(1000)
            // On a later resume of an unfinished game, a start interstitial is not queued while
            // another interstitial is still on screen.
            if (getState().getResumeCount() != 1 && !getState().isCompleted() && adsController.isInterstitialShowing()) {
                Logger.tag("INTERSTITIAL_ADS")
                    .debug("onResume skip start inter: interstitial is in progress")
                getState().setResumeInProgress(false)
                return@launch
            }
            if (getState().getResumeCount() == 1 || getState().isCompleted()) {
                // no ads on start
                getState().setResumeInProgress(false)
                return@launch
            }
            val needInterstitial =
                evaluateInterstitial(InterstitialReason.INTER_REASON_START)
            if (needInterstitial) {
                Logger.tag("INTERSTITIAL_ADS")
                    .debug("onResume showAlreTecPopup needInterstitial=true")
                showAlreTecPopup(false, true)
            }
            // Every path out of this coroutine clears the resume-in-progress flag, including the
            // early returns above.
            getState().setResumeInProgress(false)
        }
    }

    override fun setBackgroundOn(isOn: Boolean) {
        if (!isOn) return

        // PREVIEW is logged at most once per presenter. The event carries every boost used so far,
        // not only this one.
        if (!usedBoosts.contains(BoostType.PREVIEW)) {
            usedBoosts.add(BoostType.PREVIEW)
            boostsAnalytics.logBoostUsed(BoostType.PREVIEW)
            analyticsManager.logEvent(BoostsUsedEvent(usedBoosts))
        }
    }

    override fun showBackground() {
        if (hasView() && !getState().getScene().isFinished()) {
            sendPuzzlesToView()
        }
    }

    override fun hideBackground() {
        hideCompletionPopup()
        hideAdPopup()
        clickTracker.trackClick("TapToContinue")
    }

    override fun showFriends() {
        gameTimer.restart()
    }

    override fun hideFriends() {
        // Locked puzzles, and daily puzzles not yet completed, go back to the main screen. Every
        // other case returns to the package screen.
        if (isLocked()) {
            router.openMainScreen()
        } else if (isDailyPuzzle()) {
            if (!norsaTia.isCompleted()) {
                router.openMainScreen()
            } else {
                router.openPackageScreen()
            }
        } else {
            router.openPackageScreen()
        }
        clickTracker.trackClick("HomeButton")
    }

    override fun showAds() {
        router.closeDialog()
    }

    override fun hideAds() {
        if (!isLocked()) {
            // tutorialShown keeps the tutorial from starting more than once for this presenter,
            // even if hideAds is called again.
            if (tutorialSettings.shouldShowTutorial() && !tutorialShown) {
                tutorialShown = true
                tutorialController.start(false)
            }
        }
    }

    override fun setConfirmRequired(confirmRequired: Boolean) {
        // When confirmation is required, the confirmation dialog is shown instead of exiting, and
        // the game is left open.
        if (confirmRequired) {
            router.showExitConfirmation()
            return
        }
        router.exitGame()
    }

    override fun showCredits() {
        router.exitGame()
    }

    override fun hideCredits() {
        analyticsManager.logEvent(SocialEvent(SocialAction.CONNECT))
    }

    override fun showStore() {
        router.openShop()
    }

    override fun onBackgroundChanged(background: Card) {
        presenterScope().launch {
            val oldBgx = gamePreferences.getBackgroundId()
            // Picking the background that is already set changes nothing and logs no action.
            if (oldBgx == background.getId()) return@launch
            gamePreferences.setBackgroundId(background.getId())
            val set = backgroundStore.getSeenBackgrounds()
            // Adding an id that is already in the seen set leaves the set unchanged.
            val newSet = set + background.getId()
            backgroundStore.setSeenBackgrounds(newSet)
            background.setNew(false)
            view?.updateBackground(background)
            analyticsManager.logAction(UserAction.BACKGROUND_CHANGE)
        }
    }

    override fun showUnlockDialog() {
        openUnlockDialog()
    }

    fun removeBanner() {
        presenterScope().launch {
            try {
                // hideBanner sits in finally so the banner is hidden even if the coroutine is
                // cancelled during the 200 ms wait.
                delay(200)
            } finally {
                adsController.hideBanner()
            }
        }
    }

    override fun hideUnlock() {
        clearFlag()
    }

    companion object
}
