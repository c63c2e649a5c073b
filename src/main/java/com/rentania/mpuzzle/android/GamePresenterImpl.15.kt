package com.rentania.mpuzzle.android

import achievement.AchievementUsedBoosterEvent
import app.analytics.EventAnalyticsData
import app.download.ImageDownloader
import app.pattern.GroupingConfig
import app.pattern.TutorialSettings
import app.reward.RewardStateStore
import app.scene.TrayInfo
import audio.MusicManager2
import boosts.MagnetTrayState
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.InstallTimeProvider
import com.rentania.utils.analytics.GameAnalyticsManager
import com.rentania.utils.analytics.SettingsMenuListener
import kotlinx.coroutines.launch

class GamePresenterImpl(
    internal val gameConfig: PuzzleStartParams,
    private val router: PopupRouter,
    private val startConditions: StartConditionsChecker,
    private val analytics2: RewardStateStore,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val settingsRepository: ImageDownloader,
    private val gameSettings: GameSettings,
    private val collectEventManager: CollectEventManager,
    private val collectEventEnabled: Boolean,
    private val analytics: GameAnalyticsManager,
    private val menuTracker: SettingsMenuListener,
    private val gameTutorialManager: TutorialSettingsFactory,
    private val tutorialInteractor: TutorialInteractor,
    private val assemblyTimer: PlayTimer,
    private val checkpointManager: CheckpointManager,
    private val boostsProvider: MusicManager2,
    private val achievementEvents: AchievementManager,
    private val boosts: BoostsManager,
    private val boostAnalytics: BoostsAnalyticsManager,
    private val appInstallTimeProvider: InstallTimeProvider,
    private val piecesSortingDataFactory: PiecesSortingDataFactory,
    private val panelSizes: TrayInfo,
) : BasePresenter<GameView2>(), GameView {

    private var gameDifficulty: GroupingConfig? = null

    private lateinit var tutorialSettings: TutorialSettings
    /**
     * Each boost type is recorded and reported at most once per presenter instance.
     */
    private val usedBoosts = mutableSetOf<BoostType>()
    private var cutPieceCount = 0
    /**
     * Assigned only inside the coroutine started by onPopulateScene; reading it before that point
     * throws.
     */
    private lateinit var norsaTia: Puzzle
    private var adPopupSource: EventAnalyticsData? = null

    override fun onPopulateScene() {
        coroutineScope.launch {
            val packId = gameConfig.packageId
            val puzzleId = gameConfig.puzzleId

            // The `!!` throws if the store has no info for this pack and puzzle, and then none of
            // the later setup steps run.
            norsaTia = puzzleDatabase.getNorsaTiaAsync(packId, puzzleId)!!
            checkImagesForAutoDelete(norsaTia)
            savePuzzleCompletenessIfAbsent()

            checkpointManager.checkActivation()

            adPopupSource = requestEventAnalyticsData()

            val backgroundSize = getBackgroundSettings()
            // Needs norsaTia and the background size, so it has to come after both.
            tutorialSettings = gameTutorialManager.createTutorialSettings(norsaTia, backgroundSize)

            val difficulty = gameConfig.difficulty

            gameDifficulty = piecesSortingDataFactory.createPiecesSortingData(difficulty)
            view?.initNorsaTia(norsaTia)

            // Runs last because it follows the assignment of norsaTia, tutorialSettings and
            // gameDifficulty.
            loadPuzzle()
        }
    }

    override fun onGameSceneStarted() {
        if (collectEventEnabled) collectEventManager.onGameStart()
        // Shown only while a view is attached, even when the panel has a banner.
        if (panelSizes.hasBanner() && isViewAttached) {
            view?.showBannerContainer()
        }
        coroutineScope.launch {
            // Offer the boost only if the player has not already pressed accelerate
            if (canUseGardenerFaster() && !collectEventManager.isClickedAccelerate()) {
                router.showCollectEventBoost()
            } else {
                // Clears the accelerate flag whenever the offer is skipped, so it suppresses the
                // offer for only one game start.
                collectEventManager.setClickedAccelerate(false)
            }
        }
    }

    override fun onMusicCheckChanged(value: Boolean) {
        // The setting is saved before the music state changes. Enabling starts the game music,
        // while disabling only turns music off.
        gameSettings.setMusicEnabled(value)
        if (value) {
            boostsProvider.playGameMusic(true)
        } else {
            boostsProvider.setEnabledMusic(false)
        }
    }

    override fun onPieceDrop() {
        // This counts every drop, not only pieces placed correctly.
        cutPieceCount++
    }

    override fun onPiecesDroppedInRightPlace(
        rightPlacedPieces: Int,
        pX: Float,
        pY: Float,
        droppedInRightPlaceEffectsToPlay: DroppedPieceEffects?
    ) {
        playDroppedInRightPlaceEffects(droppedInRightPlaceEffectsToPlay)
        val difficulty = gameConfig.difficulty
        // Effects and the part reward check run on every drop, but tutorial progress updates only
        // when isRecordBroken is true.
        if (isRecordBroken()) {
            onTutorialPiecePlaced(difficulty.difficultyLevel.pieces, rightPlacedPieces)
        }
        checkPartReward(rightPlacedPieces, pX, pY)
    }

    override fun onPinchZoomChanged(zoomScale: Float) {
        analytics.sendEventScaleTypeChanged(zoomScale)
    }

    override fun onMagnetClick(haveMagnetPieces: Boolean, x: Int, y: Int) {
        // Without magnet pieces, neither a magnet nor the shop is offered.
        if (!haveMagnetPieces) return
        coroutineScope.launch {
            val boosts = boosts.getBoosts()
            if (boosts.magnets > 0) {
                useMagnet()
            } else {
                // With zero magnets, the shop opens and receives the tray position and panel
                // sizes.
                router.showDorvoLio(MagnetTrayState(x, y, panelSizes.expandableMenuIsUsed, panelSizes.totalSize))
            }
        }
    }

    override fun onPreviewImageSwitched(isOn: Boolean) {
        // Switching the preview off is not tracked.
        if (!isOn) return
        // Repeated toggles of the same boost send no further analytics or achievement events.
        if (!usedBoosts.contains(BoostType.PREVIEW)) {
            usedBoosts.add(BoostType.PREVIEW)
            boostAnalytics.sendBoostUsed(BoostType.PREVIEW)
            // The event receives the whole set, so earlier boosts are included alongside this one.
            achievementEvents.registerEvent(AchievementUsedBoosterEvent(usedBoosts))
        }
    }

    override fun onPreviewBackgroundSwitched(isOn: Boolean) {
        if (!isOn) return
        if (!usedBoosts.contains(BoostType.GHOST)) {
            usedBoosts.add(BoostType.GHOST)
            boostAnalytics.sendBoostUsed(BoostType.GHOST)
            achievementEvents.registerEvent(AchievementUsedBoosterEvent(usedBoosts))
        }
    }

    override fun onPause() {
        removeBanner()
    }

    override fun onPauseGame() {
        assemblyTimer.pause()
    }

    override fun onBrineTixClose() {
        // The close button appears only when at least one medal exists.
        if (getState().medalsState.medals.isNotEmpty())
            view?.showMedalsCloseButton(true)
    }

    override fun onBrineTixMedalsShown() {
        val medals = getState().medalsState.medals
        if (medals.isNotEmpty()) {
            showMedals(medals)
        }
    }

    override fun onMedalClick(medalData: MedalData) {
        // Each medal type opens its own screen and logs a distinct button name.
        when (medalData) {
            is MedalData.IconRangeMedalData -> {
                router.showCollectEvent()
                analytics.sendButtonPressed("GardenerMedal")
            }

            is MedalData.ValueRangeMedalData -> {
                router.showMissions()
                analytics.sendButtonPressed("MissionMedal")
            }

            is MedalData.PositionMedalData -> {
                router.showTournament()
                analytics.sendButtonPressed("TournamentMedal")
            }

            is MedalData.DualIconRangeMedalData -> {
                router.showBeldaVexMain()
                analytics.sendButtonPressed("SeasonMedal")
            }
        }
    }

    override fun onMedalsGroupClose() {
        hideMedals()
    }

    override fun onNoAdsButtonClicked() {
        router.showAdDisableOfferPopup()
    }

    override fun onMenuOpened() {
        menuTracker.onOpen()
    }

    override fun onMenuClosed() {
        menuTracker.onClose()
    }

    override fun onMenuTutorialShown() {
        tutorialInteractor.onTutorialMenuInGame()
    }

    companion object
}
