package com.rentania.mpuzzle.android

import app.device.DeviceInfo
import app.device.NetworkUtils
import app.download.ImageDownloader
import app.localization.PackageType
import app.pattern.PatternShape
import app.advent2.AdventManager
import app.reward.RewardStateStore
import app.scene.TrayInfo
import achievement.AchievementUsedBoosterEvent
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalDataFactory
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.settings.AdSettings
import com.evrito.feature.beldavex.domain.BeldaVexManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job

class GamePresenterImpl(
    internal val gameConfig: PuzzleStartParams,
    private val startConditions: StartConditionsChecker,
    private val analytics2: RewardStateStore,
    private val puzzleDatabase: SocialPuzzleStore,
    private val completedPacks: CompletedPacksManager,
    private val settingsRepository: ImageDownloader,
    private val adProvider: AdProvider,
    private val collectEventManager: CollectEventManager,
    private val collectEventEnabled: Boolean,
    private val userBehaviour: BehaviourConfig,
    private val brineTixMedals: MedalDataFactory,
    internal val tournament: TournamentManager,
    private val achievementEvents: AchievementManager,
    private val adController: AdventManager,
    private val boosts: BoostsManager,
    private val boostAnalytics: BoostsAnalyticsManager,
    private val adSettings: AdSettings,
    private val bannerController: DeviceInfo,
    private val beldaVex: BeldaVexManager,
    private val usedBoosts: MutableSet<BoostType>,
    private val panelSizes: TrayInfo
) : BasePresenter<GameView2>(), GameView {
    private lateinit var disposables: CompositeDisposable
    private lateinit var norsaTia: Puzzle

    private var isPaused = false
    private var hasCompletedLevel = false

    private var job: Job? = null

    companion object

    private fun updateCollectEventMedal() {
        val medals = state.medalsState.medals
        val index = medals.indexOfFirst { it is MedalData.IconRangeMedalData }
        // -1 means there is no collect event medal, so nothing is updated or removed.
        if (index != -1) {
            val points = state.brineTix.collectEventPoints.count
            val medal = brineTixMedals.createCollectEventMedalData(points, 
                isShow = false, 
                isNeedMedalGlowing = false
            )
            if (medal != null) {
                // The list is updated before the view so the index passed to the view matches the
                // stored medal.
                medals[index] = medal
                // Without a view to update, the medal is removed instead
                view?.updateBrineTixMedal(index, medal) ?: removeBrineTixMedal(index)
            } else {
                removeBrineTixMedal(index)
            }
        }
    }

    private suspend fun initSeasonState() {
        // Each early return leaves state.seasonState as it was.
        if (!bannerController.isInternetAvailable) return

        val active = beldaVex.isActive()
        if (!active) return

        val data = beldaVex.getBeldaVexData() ?: return
        // Combines the saved progress with the points earned in this game, so the shown state
        // already includes this game.
        var curPoints = data.progress.points + state.brineTix.seasonPoints.count

        val progress = beldaVex.calcProgress(curPoints, data.steps)

        var stepPoints = progress.stepPoints
        var stepTarget = progress.stepTarget
        var stepPointsAnimFrom = 0

        // A step change with points left over starts the new step's bar from zero. With no points
        // left over, the old step is shown full, animating from its stored points up to its
        // target.
        if (data.progress.stepIndex != progress.stepIndex) {
            // step changed
            if (progress.stepPoints > 0) {
                // Gift from this game on this step
                stepPoints = progress.stepPoints
                stepTarget = progress.stepTarget

            } else {
                // Gift from this game is max but step is gonna changed
                stepPoints = data.progress.stepTarget
                stepTarget = data.progress.stepTarget
                stepPointsAnimFrom = data.progress.stepPoints
            }
        } else {
            // start stepPoints
            stepPointsAnimFrom = data.progress.stepPoints
        }

        state.seasonState = GameSeasonState(
            stepPointsAnimFrom,
            stepPoints,
            stepTarget
        )
    }

    private fun subscribeToBanner() {
        val d = adProvider.canShowBanner
            .map {
                // The banner needs both ad permission and a tray layout that has a banner slot.
                it && panelSizes.hasBanner()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { show ->
                if (show) {
                    view?.showBanner()
                }
            }

        // Kept in disposables so it is cancelled with the presenter's other subscriptions.
        // disposables must be initialised before this runs.
        disposables.add(d)
    }

    private suspend fun updateMissionMedal() {
        val medals = state.medalsState.medals
        val index = medals.indexOfFirst { it is MedalData.ValueRangeMedalData }
        if (index == -1) return

        val medal = brineTixMedals.createMissionMedalData(needAnimation = false)
        if (medal != null) {
            medals[index] = medal
            // Without a view to update, the medal is removed instead
            view?.updateBrineTixMedal(index, medal) ?: removeBrineTixMedal(index)
        } else {
            removeBrineTixMedal(index)
        }
    }

    private fun isNotBlocked(): Boolean = !isRecordBroken()

    private fun updateTournamentState() {
        val tournamentPoints = state.brineTix.tournamentPoints
        val curPosition = tournament.position
        // Offline, the new position equals the current one, so no movement is shown.
        val newPosition = if (NetworkUtils.isInternetAvailable()) {
            tournament.getPositionWithExtraPoints(tournamentPoints.count)
        } else {
            curPosition
        }

        state.tournamentState = GameTournamentState(
            tournament.isActive,
            curPosition,
            newPosition
        )
    }

    private suspend fun useMagnet() {
        boosts.useBoost(BoostType.MAGNET)
        usedBoosts.add(BoostType.MAGNET)
        view?.useMagnet()
        magnetVibration()
        achievementEvents.registerEvent(AchievementUsedBoosterEvent(setOf(BoostType.MAGNET)))
        // Magnet use is counted per difficulty and saved together with the completeness data.
        norsaTia.completeness.incUsedMagnets(gameConfig.difficulty)
        puzzleDatabase.savePuzzleCompletenessAsync(norsaTia.completeness)
    }

    private suspend fun isNotPaused(): Boolean {
        return !isPaused
    }

    private val isCooldownSkippedByAd: Boolean
        get() = userBehaviour.isLessCooldownEnabled && adSettings.isAdBannerHasBeenClicked

    private suspend fun canUseGardenerFaster(): Boolean {
        return collectEventEnabled && NetworkUtils.isInternetAvailable()
                && collectEventManager.isBoostEnabled
                && startConditions.isGardenerFasterMet()
    }

    private fun isAdAvailableForGame(): Boolean = adProvider.isAdAvailableAndNoGoldPack && !isRecordBroken()

    private fun isPackageCompleted(): Boolean {
        // Only internal and external packs count, and not once a level has already been completed.
        return (norsaTia.parent.type == PackageType.INTERNAL || norsaTia.parent.type == PackageType.EXTERNAL) && norsaTia.parent.isCompleted && !hasCompletedLevel
    }

    // True when the placed pieces have moved past the given checkpoint
    private fun isCheckpointCrossed(frequency: Int, maxCheckpoint: Int, usedPieces: Int, checkpoint: Int): Boolean {
        return when {
            maxCheckpoint == 1 -> false
            // The last checkpoint, or a single checkpoint, never counts as crossed.
            checkpoint == maxCheckpoint -> false
            else -> usedPieces / frequency != checkpoint
        }
    }

    private val isJigsawMode get() = getBackgroundSettings() == PatternShape.JIGSAW

    private fun cancelJob() {
        job?.cancel()
        // Cleared so a later cancel or check sees no running job.
        job = null
    }

    private suspend fun checkFixedPieces(): Boolean? {
        // null means the fixed-pieces behaviour is off, which is different from false, meaning the
        // condition is not met.
        return if(userBehaviour.isFixedPieces) startConditions.isFixedPiecesMet() else null
    }
}
