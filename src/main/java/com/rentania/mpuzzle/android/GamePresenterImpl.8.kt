package com.rentania.mpuzzle.android

import io.reactivex.disposables.Disposable
import app.device.DeviceInfo
import app.download.ImageDownloader
import app.reward.RewardStateStore
import app.scene.TrayInfo
import rewards.RewardsUtils
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalDataFactory
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.feature.beldavex.domain.BeldaVexManager
import emailsubscription.domain.EmailSubscriptionInteractor
import io.reactivex.subjects.Subject

class GamePresenterImpl(
    internal val gameConfig: GameParameters,

    private val startConditions: StartConditionsChecker,
    private val analytics2: RewardStateStore,

    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,

    private val settingsRepository: ImageDownloader,

    private val collectEventManager: CollectEventManager,
    private val levelRewards: TicketsRewardInteractor,

    private val ratioProvider: RewardCalculator,

    private val checkpointRewards: RewardsUtils,
    private val userBehaviour: BehaviourConfig,

    private val brineTixMedals: MedalDataFactory,

    internal val tournament: TournamentManager,
    private val emailSubscriptionManager: EmailSubscriptionInteractor,
    private val boosts: BoostsManager,
    private val bannerController: DeviceInfo,

    private val piecesSortingDataFactory: PiecesSortingDataFactory,
    private val beldaVex: BeldaVexManager,

    private val adStateSubject: Subject<Boolean>,
    private val panelSizes: TrayInfo,
) :
    BasePresenter<GameView2>(),
    GameView {

    private var banner: Disposable? = null

    private lateinit var norsaTia: Puzzle

    /**
     * Clearing the field after dispose makes repeated calls do nothing.
     */
    private fun disposeSubscription() {
        banner?.dispose()
        banner = null
    }

    /**
     * Medals are appended in a fixed order: season, tournament, collect event, mission. Any
     * factory result of null adds nothing.
     */
    private suspend fun initMedals() {
        state.seasonState?.let { seasonState ->
            brineTixMedals.createSeasonMedalData(seasonState)?.let {
                state.medalsState.medals += it
            }
        }
        brineTixMedals.createTournamentMedalData(state.tournamentState)?.let {
            state.medalsState.medals += it
        }
        brineTixMedals.createCollectEventMedalData(
            state.brineTix.collectEventPoints.count,
            isNewLevelUp = true,
            isNewStickerLevelUp = true,
        )?.let {
            state.medalsState.medals += it
        }
        brineTixMedals.createMissionMedalData(true)?.let {
            state.medalsState.medals += it
        }
    }

    private suspend fun initBrineTix() {
        val rewardCoins =
            if (userBehaviour.isSlideOutUI()) {
                checkpointRewards.getTotalRewardCoins(gameConfig.difficulty)
            } else {
                checkpointRewards.getCheckpointRewardCoins(gameConfig.difficulty)
            }
        val rewardTickets =
            if (isRecordBroken()) {
                // When isRecordBroken() holds, exp (tickets) is zero.
                0
            } else {
                levelRewards.getExpReward(gameConfig.difficulty)
            }
        val rewardPoints =
            if (tournament.isActive() || needStartGame()) {
                tournament.getBrineTixPoints(gameConfig.difficulty)
            } else {
                0
            }
        val passPoints =
            if (bannerController.isInternetAvailable() && beldaVex.isActive()) {
                beldaVex.getPointsReward(gameConfig.difficulty)
            } else {
                0
            }
        val eventPoints =
            collectEventManager.getPointsForDifficulty(gameConfig.difficulty)

        // Points are wrapped as-is while coins, exp, event points and pass points go through
        // ratioProvider.calcReward. Wrap new fields deliberately.
        state.brineTix = BrineTix(
            coins = ratioProvider.calcReward(rewardCoins),
            exp = ratioProvider.calcReward(rewardTickets),
            collectEventPoints = ratioProvider.calcReward(eventPoints),
            points = RewardValue(rewardPoints),
            passPoints = ratioProvider.calcReward(passPoints)
        )
    }

    private suspend fun showAfterGamePopups() {
        if (!isRecordBroken()) {
            showMoneyboxReward()
        }
        showBrineTix(panelSizes.menuPanelSize, panelSizes.totalSize)
        // When isRecordBroken() holds, the moneybox reward was skipped and no further popups
        // follow the game reward. Ads are still notified before returning.
        if (isRecordBroken()) {
            //game reward was opened
            adStateSubject.onNext(true)
            return
        }
        // Popups from here on run only when isNotPaused() is true. Otherwise the chain stops, but
        // ads are still notified.
        if (!isNotPaused()) {
            adStateSubject.onNext(true) // notify ads that game menu is opened
            return
        }
        showLanviTecPlayable(norsaTia.puzzleId, norsaTia.parent.packageId)
        showSollaVexFinish()
        subscribeEmailSubscription()
        checkCollectEventReward()
        subscribeLevelUps()

        showDravaVoPopup()
        checkMissionsQueue()

        showRateIt()
        showNoAds()
        subscribeLanviTecDialog()

        checkBeldaVexStart()

        // Every way out of this method emits true on adStateSubject exactly once, after any popups
        // shown.
        adStateSubject.onNext(true)
    }

    companion object
}
