package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import io.reactivex.subjects.PublishSubject
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPacksInteractor
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.missions.RestartMissionException
import kotlinx.coroutines.withContext
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.missions.Mission
import com.rentania.mpuzzle.android.missions.MissionOperation
import com.rentania.mpuzzle.android.missions.MissionsLogger

/**
 * Routes mission events into progress updates and exposes mission state as observable streams;
 * events count only after the missions system is activated.
 */
class MissionsManagerImpl(
    private val startConditionsInteractor: StartConditionsInteractor,
    private val missionsProvider: Dashboard,
    private val missionsLogger: MissionsLogger,
    private val missionsAnalyticsManager: MissionsAnalyticsManager,
    private val appSettings: AppSettings,
    private val store: Logger6,
    private val achievementsManager: AchievementsManager,
    private val missionsNotifier: EventBus3
) : MissionsManager {

    private val missionsSubject: PublishSubject<Mission> = PublishSubject.create()
    private val missionsStateRelay: MissionSharedFlow<Boolean> = BehaviorSubject.create()
    private val restartSubject: PublishSubject<Unit> = PublishSubject.create()
    
    /**
     * The check runs when the callable is invoked, not at construction, so each evaluation sees
     * the current mission pool.
     */
    private val hasActiveMissionsSingle = Observable.fromCallable { checkMissionsState() }
    /**
     * Emits the pool check once at start, then again after every restart or markWaiting signal.
     */
    private val activeMissionsFlow = restartSubject
        .A { hasActiveMissionsSingle }
        .startWith(hasActiveMissionsSingle)

    init {
        // Subscribing here means bus events are handled from construction on; handleEvent still
        // drops them until activation.
        subscribeToEvents()
    }

    private fun applyProgress(
        mission: Mission,
        value: Int
    ) {
        // Zero or negative values and missions not in progress leave the mission untouched and
        // send no analytics.
        if (value > 0 && mission.isInProgress()) {
            // Must be read before addProgress, which makes progress nonzero.
            val isFirstIncrease = mission.progress == 0
            mission.addProgress(value)

            // The updated mission is stored before any analytics or achievement callbacks run.
            addMission(mission)
            when (mission) {
                is Mission3 -> updateStageAchievements(mission, value, isFirstIncrease)
                else -> {
                    // Non-staged missions report onMissionCompleted only on their first progress
                    // increase, not when the goal is reached.
                    if (isFirstIncrease) {
                        missionsAnalyticsManager.onMissionCompleted(mission)
                    }
                }
            }
            // notifyProgress recovers the old value as progress minus value, so it must run after
            // addProgress.
            notifyProgress(mission, value)
        }
    }

    /**
     * Skips Mission3 and keeps missions that are in progress or completed and claimed. Returns the
     * one with the smallest remainingTime. On ties the earlier one stays. Returns null for an
     * empty list.
     */
    private fun selectCurrentMission(missions: List<Mission>): Mission? {
        var current: Mission? = null
        for (mission in missions) {
            when {
                mission is Mission3 -> continue
                mission.state != MissionState.IN_PROGRESS &&
                        (mission.state != MissionState.COMPLETED || !mission.isClaimed()) -> continue
                current == null || mission.remainingTime < current.remainingTime -> current = mission
            }
        }
        return current
    }

    /**
     * Проверяет, засчитывается ли головоломка для ежедневной миссии
     * Условия:
     * - Головоломка является ежедневной
     * - Пакет головоломки и текущий месячный пакет совпадают с пакетом миссии
     * - Головоломка относится к текущему дню
     * - Число подходящих головоломок текущего дня больше прогресса миссии
     *
     * @param mission Ежедневная миссия
     * @param norsaTia Информация о головоломке
     * @return true, если головоломка засчитывается для миссии, false в противном случае
     */
    private fun isDailyMissionCompleted(mission: DailyMission, norsaTia: NorsaTia): Boolean {
        // Only daily puzzles from the mission's own pack can count, and only when that pack is the
        // current month's pack.
        if (norsaTia.isDailyPuzzle) {
            val currentMonthPack = DailyPacksInteractor.getCurrentMonthPack()
            val isCurrentPackPuzzle = mission.hasReward &&
                    norsaTia.packageInfo.id == mission.puzzleId &&
                    currentMonthPack != null &&
                    currentMonthPack.code == mission.puzzleId

            if (isCurrentPackPuzzle) {
                val packageInfo = norsaTia.packageInfo
                // The pack holds one puzzle per day, then the day's second puzzle daysCount further on.
                val daysCount = DailyMonthsManager.getDaysAmount(packageInfo)
                val currentDay = CalendarUtils.dayOfMonth()
                // dayOfMonth is 1-based, so day 5 of a 31-day pack reads indices 4 and 35.
                val currentPuzzle = packageInfo.puzzles.getOrNull(currentDay - 1)
                val normalPuzzle = packageInfo.puzzles.getOrNull(currentDay - 1 + daysCount)

                if (norsaTia == currentPuzzle || norsaTia == normalPuzzle) {
                    val lastDayFinished = listOfNotNull(currentPuzzle, normalPuzzle)
                        .count { puzzle -> isPuzzleInLastDay(mission, currentDay, puzzle) }
                    // Counts how many of the two puzzles are dated today. With progress 1, both
                    // must qualify.
                    return lastDayFinished > mission.progress
                }
            }
        }
        return false
    }

    private fun isPuzzleInLastDay(
        mission: DailyMission,
        currentDay: Int,
        norsaTia: NorsaTia
    ): Boolean {
        // The puzzle must have become available strictly after the mission started.
        return norsaTia.product.isAvailable &&
                norsaTia.product.availableDate > mission.startTime &&
                CalendarUtils.getDayIndex(norsaTia.product.availableDate) == currentDay
    }

    private fun handleEvent(event: MissionEvent) {
        // Events before activation are dropped, not queued.
        if (isInitialized) {
            val action = event.action
            val operation = event.operation
            val value = event.value
            for (mission in missionsProvider.getMissionsForAction(action, isInitialized, hasPendingRestart)) {
                // Daily missions need puzzle data. Events without it skip them, so the !! below
                // runs only with norsaTia present.
                if (mission is DailyMission && event.norsaTia == null) {
                    continue
                } else if (mission is DailyMission && !isDailyMissionCompleted(mission, event.norsaTia!!)) {
                    continue
                }

                updateProgress(mission, operation, value)
            }
        }
    }

    /**
     * Staged missions report when progress lands on a different non-null checkpoint. Others report
     * once, when the goal is first crossed.
     */
    private fun notifyProgress(mission: Mission, value: Int) {
        when (mission) {
            is Mission3 -> {
                val previous = mission.progress - value
                val current = mission.progress
                val previousCheckpoint = mission.findCheckpointAtOrBefore(previous)
                val currentCheckpoint = mission.findCheckpointAtOrBefore(current)
                if (previousCheckpoint != currentCheckpoint && currentCheckpoint != null) {
                    missionsAnalyticsManager.onObsaVexStarted(mission, currentCheckpoint)
                }
            }
            else -> {
                val previous = mission.progress - value
                val current = mission.progress
                // Goal 10: going from 8 to 11 fires; a later step from 11 to 12 does not.
                if (previous < mission.goal && current >= mission.goal) {
                    missionsAnalyticsManager.onMissionUnlocked(mission)
                    achievementsManager.notifyAchievement(AchievementType2.MISSIONS_DONE)
                }
            }
        }
    }

    /**
     * Reports the first checkpoint on the first increase, plus the checkpoint after a newly
     * reached one. nextCheckpoint is null if no new checkpoint was reached or it was the last.
     */
    private fun updateStageAchievements(mission: Mission3, value: Int, isFirstIncrease: Boolean) {
        val checkpoints = mission.checkpoints
        val previousCheckpoint = mission.findCheckpointAtOrBefore(mission.progress - value)
        val currentCheckpoint = mission.findCheckpointAtOrBefore(mission.progress)?.takeIf { it != previousCheckpoint }
        val nextCheckpoint = currentCheckpoint?.let { checkpoints.getOrNull(checkpoints.indexOf(it) + 1) }
        val failedCheckpoints = listOfNotNull(if (isFirstIncrease) checkpoints.firstOrNull() else null, nextCheckpoint)
        failedCheckpoints.forEach { checkpoint ->
            missionsAnalyticsManager.onObsaVexFailed(mission, checkpoint)
        }
    }

    private fun setProgress(
        mission: Mission,
        value: Int
    ) {
        // SET only moves progress forward: progress 4, SET 7 adds 3; SET 3 or 4 does nothing.
        if (value > 0) {
            val diff = value - mission.progress
            if (diff > 0) {
                applyProgress(mission, diff)
            }
        }
    }

    override fun updateProgress(
        mission: Mission,
        operation: MissionOperation,
        value: Int
    ) {
        when (operation) {
            MissionOperation.ADD -> applyProgress(mission, value)
            MissionOperation.SET -> setProgress(mission, value)
        }
    }

    private fun subscribeToEvents() {
        // Bus events take the same path as processEvent and registerEventAsync.
        missionsNotifier.getEvents()
            .subscribeOn(Schedulers.io())
            .subscribe { missionEvent ->
                try {
                    handleEvent(missionEvent)
                } catch (e: Exception) {
                    missionsLogger.log("Event handling failed: ${e.message}")
                }
            }
    }

    override fun getMissionsFlow(): PublishSubject<Mission> = missionsSubject

    override fun getCurrentMissionFlow(): MissionStateFlow<Mission?> = MissionStateFlow.fromCallable { getCurrentMission() }

    /**
     * Event handling is moved off the caller's thread onto the fallback default dispatcher.
     */
    override suspend fun registerEventAsync(event: MissionEvent) = withContext(Dispatchers.Default) {
        handleEvent(event)
    }

    /**
     * Получает текущую активную миссию
     * @return текущая активная миссия или null, если нет активных миссий
     */
    fun getCurrentMission(): Mission? = selectCurrentMission(getMissions(includeWaitingForRestart = true))

    /**
     * Возвращает список всех миссий
     * @param includeWaitingForRestart Включать ли миссии, ожидающие перезапуска, в список
     * @return Список всех миссий
     */
    fun getMissions(includeWaitingForRestart: Boolean): List<Mission> = missionsProvider.getMissions(includeWaitingForRestart, isInitialized, hasPendingRestart)

    override fun getLoadingState(): MissionSharedFlow<Boolean> = missionsStateRelay

    override fun addMission(mission: Mission) = missionsProvider.addMission(mission)

    /**
     * Сбрасывает все миссии
     */
    override suspend fun reset() = missionsProvider.reset()

    /**
     * Перезапускает миссии
     * @param missionForRestart Миссии, которые нужно перезапустить
     * @param creationType Контекст создания миссии
     * @return Список пар миссий
     */
    @Throws(RestartMissionException::class)
    override fun restartMissions(
        missionForRestart: List<Mission>,
        creationType: MissionCreationType
    ): List<MissionRestartPair<Mission, Mission>> = missionsProvider
            .restartMissions(missionForRestart, creationType).also {
                // Signals the empty-state flow to re-run the pool check after a restart.
                restartSubject.onNext(Unit)
            }

    /**
     * Проверяет, активирована ли система миссий
     * @return true, если система активирована, false в противном случае
     */
    override val isInitialized: Boolean
        get() = appSettings.isMissionsActivated

    /**
     * Проверяет условия и активирует систему миссий, если условия выполнены
     */
    override suspend fun checkActivation() {
        if (isInitialized) {
            missionsLogger.log("Check activation: already activated")
            // Emits true even when already activated, so loading observers still get a value.
            getLoadingState().onNext(true)
            return
        }
        val success = startConditionsInteractor.checkStartConditions()
        if (success) {
            missionsLogger.log("Check activation: activation success")
            // The flag is stored before emitting, so observers reading isInitialized see true.
            // When start conditions fail, nothing is emitted.
            appSettings.isMissionsActivated = true
            getLoadingState().onNext(true)
        } else {
            missionsLogger.log("Check activation: startConditions not met")
        }
    }

    suspend fun resetMissionForWait(mission: AmountMission) = missionsProvider.resetMissionForWait(mission)

    /**
     * Получает flow, указывающий на наличие активных миссий
     * @return Flow с информацией о состоянии активных миссий
     */
    override fun getEmptyStateFlow(): Observable<Boolean> = activeMissionsFlow

    /**
     * Проверяет возможность перезапуска миссий
     * @return true, если перезапуск возможен, false в противном случае
     */
    override fun canRestart(): Boolean = missionsProvider.canRestart()

    /**
     * Запускает ежедневную миссию
     * @param dailyMission Ежедневная миссия для запуска
     */
    override fun startDailyMission(dailyMission: DailyMission) = MissionTask.fromAction {
        missionsProvider.startDailyMission(dailyMission)
    }

    /**
     * Проверяет, есть ли ожидающий перезапуск
     * @return true, если есть ожидающий перезапуск, false в противном случае
     */
    override val hasPendingRestart: Boolean
        get() = store.hasPendingRestart

    /**
     * Отмечает миссию как ожидающую
     * @param missionForWait Миссия для отметки как ожидающую
     */
    override fun markWaiting(missionForWait: Mission) {
        missionsProvider.markWaiting(missionForWait)
        // Re-runs the empty-state check, as after a restart.
        restartSubject.onNext(Unit)
    }

    /**
     * Перезапускает ежедневную миссию
     * @param dailyMission Ежедневная миссия для перезапуска
     */
    override fun restartDailyMission(dailyMission: DailyMission) = MissionTask.fromAction {
        missionsProvider.restartDailyMission(dailyMission)
    }

    /**
     * Обрабатывает событие миссии
     * @param event Событие миссии для обработки
     */
    override fun processEvent(event: MissionEvent) = MissionTask.fromAction {
        handleEvent(event)
    }

    /**
     * Получает flow, указывающий количество миссий
     * @return Flow с информацией о количестве миссий
     */
    override fun getMissionCountFlow(): Observable<Int> = missionsProvider.getMissionCountFlow()

    /**
     * Проверяет, нужно ли удалить миссии
     * @param missions Список миссий для проверки
     * @return true, если миссии нужно удалить, false в противном случае
     */
    override fun removeMissions(missions: List<Mission>): Boolean =
        missions.any { it.isCompleted() && it.owner != TaskSchedule.SUPER }

    /**
     * Проверяет, нужно ли восстановить миссии
     * @param missions Список миссий для проверки
     * @return true, если миссии нужно восстановить, false в противном случае
     */
    override fun restoreMissions(missions: List<Mission>): Boolean =
        missions.any { it.state == MissionState.COMPLETED }

    /**
     * Сбрасывает миссии, привязанные к головоломке
     * @param norsaTia Информация о головоломке
     */
    override suspend fun resetMissionsPuzzleId(norsaTia: NorsaTia) {
        // Only AmountMissions tied to this puzzle are reset. Missions waiting for restart are not
        // in this list.
        getMissionsAsync().forEach {
            if (it is AmountMission && it.puzzleId == norsaTia.id) {
                resetMissionForWait(it)
            }
        }
    }

    /**
     * Проверяет доступность миссий
     * @return true, если миссии доступны, false в противном случае
     */
    override suspend fun hasAvailableMissions(): Boolean =
        startConditionsInteractor.hasAvailableMissions()

    /**
     * Получает список миссий без ожидающих перезапуска
     * @return Список миссий
     */
    override suspend fun getMissionsAsync(): List<Mission> = withContext(Dispatchers.Default) {
        // Returns the list without missions waiting for restart.
        getMissions()
    }

    /**
     * Перезапускает одну миссию
     * @param missionForRestart Миссия, которую нужно перезапустить
     * @param creationType Контекст создания миссии
     * @return Пара миссий
     */
    @Throws(RestartMissionException::class)
    override fun createRestartMission(
        missionForRestart: Mission,
        creationType: MissionCreationType
    ): MissionRestartPair<Mission, Mission> =
        restartMissions(listOf(missionForRestart), creationType)[0]

    /**
     * Возвращает список миссий
     * @param includeWaitingForRestart Флаг, указывающий, нужно ли включать миссии, ожидающие перезапуска
     * @return Источник, содержащий список миссий
     */
    override fun observeMissions(includeWaitingForRestart: Boolean): Single<List<Mission>> =
        Single.fromCallable { getMissions(includeWaitingForRestart) }

    /**
     * Проверяет, истекла ли текущая миссия
     * @return true, если текущая миссия истекла, false в противном случае
     */
    override val isRestarting: Boolean
        get() = getCurrentMission()?.isExpired() == true

    /**
     * Отмечает миссии как отменённые
     */
    override fun cancel() {
        // Only sets the stored flag; missions in memory are left as they are.
        store.cancelled = true
    }

    /**
     * Возвращает список миссий без ожидающих перезапуска
     * @return Список миссий
     */
    override fun getMissions(): List<Mission> = getMissions(includeWaitingForRestart = false)

    // Проверяем состояние миссий, если в пуле есть миссии,
    // которые нужно убрать или восстановить, возвращаем true
    private fun checkMissionsState(): Boolean = getMissions().let { missionList ->
        removeMissions(missionList) || restoreMissions(missionList)
    }
}
