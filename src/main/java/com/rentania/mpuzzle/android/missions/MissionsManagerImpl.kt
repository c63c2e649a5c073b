/*
 * Keeps the player's missions in step with game events and exposes their state to the UI through
 * Rx streams and coroutines. Most storage and mission creation goes to the mission provider, while
 * this class decides when progress counts and which analytics and achievement calls follow. Events
 * arrive either from the event bus subscription set up at construction or through the register
 * methods, and all of them go through handleMissionEvent, then updateMissionProgress, which
 * persists the change before sending analytics. Activation state lives in app settings, and
 * restart and wait calls signal refreshSubject so that attention observers recompute.
 */
package com.rentania.mpuzzle.android.missions

import achievement.AchievementType
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.utils.IterableUtils
import com.rentania.utils.Pair2
import com.rentania.utils.TimeUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MissionsManagerImpl(private val startConditionsInteractor: StartConditionsChecker,
                                   private val missionsProvider: MissionProvider,
                                   private val missionsLogger: MissionLogger,
                                   private val missionsAnalyticsManager: MissionListener,
                                   private val appSettings: GameSettings,
                                   private val store: MissionPreferences,
                                   private val achievementsManager: AchievementManager,
                                   private val missionsNotifier: MissionEventBus) : MissionManager {

    /**
     * A BehaviorSubject replays the latest activation value to late subscribers, so a screen
     * created after checkActivation still receives true.
     */
    override val onActivation: Subject<Boolean> = BehaviorSubject.create()
    override val missionCompletedSubject: PublishSubject<Mission2> = PublishSubject.create<Mission2>()
    private val refreshSubject = PublishSubject.create<Unit>()

    /**
     * Each refresh signal recomputes attention from a fresh mission list, and startWith adds one
     * computation at subscribe time. Progress updates do not emit here; only restartMissions and
     * waitMission do.
     */
    override val onAttentionChanged: Observable<Boolean> = refreshSubject
        .flatMap { Observable.fromCallable { hasAttentionMissions() } }
        .startWith(Observable.fromCallable { hasAttentionMissions() })

    /**
     * Subscribing in init means bus events are handled from the moment the manager is constructed.
     */
    init {
        subscribeToNotifier()
    }

    //====================================RX=====================================

    override fun getMissionsSingle(includeWaitingForRestart: Boolean): Single<List<Mission2>> =
            Single.fromCallable { getMissions(includeWaitingForRestart) }

    /**
     * Maybe.fromCallable completes empty when no mission qualifies for restart, because the
     * callable returns null.
     */
    override fun findMissionClosestToRestartMaybe(): Maybe<Mission2> =
            Maybe.fromCallable { findMissionClosestToRestart() }

    /**
     * Runs the blocking provider query on the IO dispatcher and excludes missions waiting for
     * restart.
     */
    override suspend fun getMissionsAsync(): List<Mission2> =
            withContext(Dispatchers.IO) {
                getMissions(false)
            }

    override suspend fun registerEventAsync(event: MissionEvent) =
            withContext(Dispatchers.IO) { handleMissionEvent(event) }

    override fun registerEventCompletable(event: MissionEvent): Completable =
            Completable.fromAction { handleMissionEvent(event) }

    /**
     * Only instances of Mission are checked, so other Mission2 types never count even if they
     * changed.
     */
    override fun haveMissionsWithProgressChange(missions: List<Mission2>) =
            missions.any {
                it is Mission && it.progressChangeAmount > 0
            }

    override fun initDailyMissionProduct(dailyMission: PackageMission): Completable =
            Completable.fromAction { missionsProvider.initDailyMissionProduct(dailyMission) }

    override fun initDailyMissionPack(dailyMission: PackageMission): Completable =
            Completable.fromAction { missionsProvider.initDailyMissionPack(dailyMission) }


    //====================================MANAGER=====================================

    override val missions: List<Mission2>
        get() = getMissions(false)

    /**
     * The activation and shown flags are read on every call, so the provider always filters
     * against current settings.
     */
    override fun getMissions(includeWaitingForRestart: Boolean): List<Mission2> = missionsProvider.getMissions(
            includeWaitingForRestart,
            isActivated,
            isMissionsShown
    )

    override val isActivated: Boolean
        get() = appSettings.isMissionsActivated

    override val isMissionsShown: Boolean
        get() = store.isMissionsShown


    override suspend fun isTimeForAutoShow(): Boolean = startConditionsInteractor.isMissionsAutoShowStartConditionsMet()

    override fun haveMissionsForRestart(): Boolean {
        val missions = findMissionClosestToRestart()
        // True only when a closest candidate exists and its time is over; no candidate gives
        // false.
        return missions?.isTimeOver ?: false
    }

    /**
     * The refresh signal is sent only after the provider returns, so a thrown
     * RestartMissionException skips it.
     */
    @Throws(RestartMissionException::class)
    override fun restartMissions(missionForRestart: List<Mission2>, creationType: MissionRefreshReason): List<Pair2<Mission2, Mission2>> =
            missionsProvider.restartMissions(missionForRestart, creationType)
                    .also { refreshSubject.onNext(Unit) }

    /**
     * Wraps the single mission in a list and takes the first pair of the result.
     */
    @Throws(RestartMissionException::class)
    override fun restartMission(missionForRestart: Mission2, creationType: MissionRefreshReason): Pair2<Mission2, Mission2> =
            restartMissions(listOf(missionForRestart), creationType)[0]

    override fun waitMission(missionForWait: Mission2) {
        missionsProvider.waitMission(missionForWait)
        refreshSubject.onNext(Unit)
    }

    override fun updateMission(mission: Mission2) = missionsProvider.updateMission(mission)

    override suspend fun resetGameProgress() = missionsProvider.resetGameProgress()

    override fun updateMissionProgress(mission: Mission2, operation: MissionOperation, value: Int) {
        when (operation) {
            MissionOperation.ADD -> increaseMissionProgress(mission, value)
            MissionOperation.SET -> setMissionProgress(mission, value)
        }
    }

    /**
     * SET only moves progress forward: with currentAmount 4, SET 7 adds 3, while SET 3 or SET 0
     * does nothing.
     */
    private fun setMissionProgress(mission: Mission2, value: Int) {
        if (value > 0) {
            val diff = value - mission.currentAmount
            if (diff > 0) {
                increaseMissionProgress(mission, diff)
            }
        }
    }

    /**
     * The mission is persisted before analytics, and "started" is sent only when progress leaves
     * zero, so a mission is not reported as started twice.
     */
    private fun increaseMissionProgress(mission: Mission2, value: Int) {
        if (value > 0 && mission.canIncreaseProgress()) {
            val firstProgressChange = mission.currentAmount == 0
            mission.increaseCurrentAmount(value)
            updateMission(mission)
            if (firstProgressChange) {
                missionsAnalyticsManager.sendMissionStarted(mission)
            }
            sendCompletionAnalytics(mission, value)
        }
    }

    /**
     * The amount before the update is derived by subtracting value from the new currentAmount, so
     * analytics fire only on the update that crosses a threshold.
     */
    private fun sendCompletionAnalytics(mission: Mission2, value: Int) {
        when (mission) {
            is CheckpointMission -> {
                // Example: moving from 8 to 11 compares the checkpoints found for 8 and 11, and a
                // report is sent only if they differ and the one for 11 exists.
                val cpProgressBefore = mission.currentAmount - value
                val cpProgressAfter = mission.currentAmount
                val checkpointBefore = mission.getCheckpointByKeys(cpProgressBefore)
                val checkpointAfter = mission.getCheckpointByKeys(cpProgressAfter)

                //Send completion only if checkpoint changed and new one is not null
                if (checkpointBefore != checkpointAfter && checkpointAfter != null) {
                    missionsAnalyticsManager.sendMissionAccomplished(mission, checkpointAfter)
                }
            }
            else -> {
                // Example: with target 10, going from 8 to 11 reports accomplishment once, and a
                // later 11 to 12 does not. Only these missions, not checkpoint ones, register a
                // MISSIONS_DONE achievement event.
                val progressBefore = mission.currentAmount - value
                val progressAfter = mission.currentAmount
                if (progressBefore < mission.targetAmount && progressAfter >= mission.targetAmount) {
                    missionsAnalyticsManager.sendMissionAccomplished(mission)
                    achievementsManager.registerDefaultEvent(AchievementType.MISSIONS_DONE)
                }
            }
        }
    }

    //====================================GETTERS=====================================

    //====================================HELPERS=====================================

    override suspend fun checkActivation() {
        // Both activated paths emit true. When start conditions fail nothing is emitted, so
        // observers keep their previous value.
        when (isActivated) {
            true -> {
                missionsLogger.log("Check activation: already activated")
                onActivation.onNext(true)
            }
            else -> {
                val missionsAllowed = startConditionsInteractor.isMissionsStartConditionsMet()
                if (missionsAllowed) {
                    missionsLogger.log("Check activation: activation success")
                    appSettings.setIsMissionsActivated(true)
                    onActivation.onNext(true)
                } else {
                    missionsLogger.log("Check activation: startConditions not met")
                }
            }
        }
    }

    /**
     * The shown flag is persisted and later passed to every provider query.
     */
    override fun onMissionsShow() {
        store.isMissionsShown = true
    }

    //====================================HELPERS MAIN=====================================
    private fun selectClosestToRestart(missions: List<Mission2>): Mission2? {
        var closestMission: Mission2? = null
        for (mission in missions) {
            when {
                mission is CheckpointMission -> //Skip simple CP mission
                    true
                mission.state != MissionStatus.IN_PROGRESS && (mission.state != MissionStatus.COMPLETED || !mission.isWaitingForRestart) -> //Skip not needed missions
                    true
                closestMission == null || mission.lifeTimeMs < closestMission.lifeTimeMs -> //Find closed one to restart
                    closestMission = mission
            }
        }
        return closestMission
    }

    /**
     * Attention is needed when any mission is completed or ready for manual completion, using the
     * non-waiting list.
     */
    private fun hasAttentionMissions() = missions.let { missions ->
        haveReadyForManualCompleteMissions(missions) ||
                haveCompletedMissions(missions)
    }

    //====================================HELPERS RX=====================================
    private fun subscribeToNotifier() {
        // Events are handled on the IO scheduler because handling reads and writes stored
        // missions.
        missionsNotifier.eventSubject
                .observeOn(Schedulers.io())
                .subscribe { missionEvent ->
                    // A failing event is logged, so it neither crashes the app nor ends the
                    // subscription for later events.
                    try {
                        handleMissionEvent(missionEvent)
                    } catch (e: Exception) {
                        missionsLogger.log("Event handling failed: ${e.message}")
                    }
                }
    }

    /**
     * Events are ignored entirely until missions are activated.
     */
    private fun handleMissionEvent(missionEvent: MissionEvent) {
        if (isActivated) {
            val action = missionEvent.action
            val operation = missionEvent.operation
            val value = missionEvent.value

            val matchingMissions = missionsProvider
                    .getMatchMissions(action, isActivated, isMissionsShown)

            // Package missions advance only when the event carries a puzzle that passes the daily
            // checks; without a puzzle they are skipped. Other matching missions advance directly.
            matchingMissions
                    .forEach { mission ->
                        if (mission is PackageMission) {
                            missionEvent.norsaTia?.let {
                                if (shouldProgressDailyMission(it, mission)) {
                                    updateMissionProgress(mission, operation, value)
                                }
                            }
                        } else {
                            updateMissionProgress(mission, operation, value)
                        }
                    }
        }
    }

    //====================================HELPERS DAILY=====================================
    private fun shouldProgressDailyMission(
            puzzle: Puzzle,
            dailyMission: PackageMission
    ): Boolean {
        // Progress counts only for a daily puzzle whose package is assigned to this mission and is
        // the current month's product.
        if (!puzzle.isDaily) {
            return false
        }
        val currentMonth = DailyMonthsManager.getCurrentMonthProduct()

        if (!dailyMission.isPackageAssigned || puzzle.parent.packageId != dailyMission.productCode || currentMonth == null) {
            return false
        }

        if (currentMonth.code != dailyMission.productCode) {
            return false
        }

        val packageInfo = puzzle.parent
        val daysCount = DailyMonthsManager.getDaysAmount(packageInfo)
        val currentDayOfMonth = TimeUtils.getCurrentDayOfMonth()

        // Each day maps to two puzzles, one at the day's index and one shifted by the number of
        // days. Example: day 5 with 30 days gives indices 4 and 34.
        val firstPuzzle: Puzzle = packageInfo.puzzles[currentDayOfMonth - 1]
        val secondPuzzle: Puzzle = packageInfo.puzzles[currentDayOfMonth - 1 + daysCount]

        if (puzzle != firstPuzzle && puzzle != secondPuzzle) {
            return false
        }

        // Counts how many of today's two puzzles were completed today after the mission was
        // created. Progress is allowed only if that count exceeds currentAmount: with
        // currentAmount 1, both done gives 2 > 1 and progress, and one done does not.
        val puzzleTodo = IterableUtils.count(listOf(firstPuzzle, secondPuzzle)) { dailyPuzzle: Puzzle ->
            isPuzzleCompletedOnDay(dailyMission, currentDayOfMonth, dailyPuzzle)
        }
        return puzzleTodo > dailyMission.currentAmount
    }

    /**
     * Completion must be later than mission creation and on the given day of the month, so older
     * completions do not count.
     */
    private fun isPuzzleCompletedOnDay(mission: PackageMission, day: Int, puzzle: Puzzle): Boolean =
            puzzle.completeness.isHaveCompletedLevel &&
                    puzzle.completeness.lastCompleteTime > mission.creationTime &&
                    TimeUtils.getDayOfMonth(puzzle.completeness.lastCompleteTime) == day

    override suspend fun resetMissionPuzzle(mission: DifficultyAmountMission) = missionsProvider.resetMissionPuzzle(mission)

    /**
     * Missions waiting for restart are excluded, and each DifficultyAmountMission whose puzzleId
     * equals the given puzzle's id is reset.
     */
    override suspend fun resetMissionsPuzzleId(norsaTia: Puzzle) =
            getMissionsAsync()
                    .forEach {
                        if (it is DifficultyAmountMission && it.puzzleId == norsaTia.id) {
                            resetMissionPuzzle(it)
                        }
                    }

    override fun downloadSecretPuzzle() = missionsProvider.loadSecretPuzzle()

    override val isDownloadSecretPuzzleNow: Boolean get() = missionsProvider.isDownloadSecretPuzzleNow

    /**
     * Includes waiting missions, since completed missions waiting for restart are valid
     * candidates.
     */
    override fun findMissionClosestToRestart(): Mission2? = selectClosestToRestart(getMissions(true))

    override fun haveCompletedMissions(missions: List<Mission2>): Boolean =
            missions.any { mission -> mission.state === MissionStatus.COMPLETED }

    /**
     * SUPER missions are excluded, so they never count as ready for manual completion.
     */
    override fun haveReadyForManualCompleteMissions(missions: List<Mission2>): Boolean =
            missions.any { mission -> mission.isReadyForComplete && mission.missionType !== MissionType.SUPER }
}
