/*
 * Declares the mission subsystem's public API: the mission list and activation state, setup of
 * daily mission packs and products, progress updates and event registration, and waiting,
 * restarting or resetting missions. Several operations come in more than one form, plain, suspend
 * or RxJava Completable, Single, Maybe and Observable, so both coroutine and Rx callers can use
 * them. Restart calls may throw RestartMissionException and return pairs of missions.
 */
package com.rentania.mpuzzle.android.missions

import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.Pair2
import io.reactivex.subjects.Subject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface MissionManager {
    val missions: List<Mission2>
    val isDownloadSecretPuzzleNow: Boolean
    val isActivated: Boolean
    val isMissionsShown: Boolean
    /**
     * Observable streams of Boolean flags that callers can subscribe to for changes in activation
     * and attention.
     */
    val onActivation: Observable<Boolean>
    val onAttentionChanged: Observable<Boolean>
    val missionCompletedSubject: Subject<Mission2>

    fun initDailyMissionPack(dailyMission: PackageMission): Completable

    fun initDailyMissionProduct(dailyMission: PackageMission): Completable

    fun downloadSecretPuzzle(): Observable<Int>

    suspend fun isTimeForAutoShow(): Boolean

    /**
     * The flag decides whether missions in the waiting-for-restart state are part of the returned
     * list.
     */
    fun getMissions(includeWaitingForRestart: Boolean): List<Mission2>

    fun haveMissionsWithProgressChange(missions: List<Mission2>): Boolean

    fun haveCompletedMissions(missions: List<Mission2>): Boolean

    fun haveReadyForManualCompleteMissions(missions: List<Mission2>): Boolean

    fun getMissionsSingle(includeWaitingForRestart: Boolean): Single<List<Mission2>>

    /**
     * The operation tells whether value is added to the mission's progress or set as its new
     * value.
     */
    fun updateMissionProgress(mission: Mission2, operation: MissionOperation, value: Int)

    fun updateMission(mission: Mission2)

    suspend fun registerEventAsync(event: MissionEvent)

    fun registerEventCompletable(event: MissionEvent): Completable

    suspend fun checkActivation()

    suspend fun resetGameProgress()

    suspend fun resetMissionsPuzzleId(norsaTia: Puzzle)

    suspend fun resetMissionPuzzle(mission: DifficultyAmountMission)

    /*
     * Останавливает работу миссии. Миссия попадает в статус ожидание
     * */
    fun waitMission(missionForWait: Mission2)

    /*
     * Рестарт миссии. Метод убирает старую миссию, в списке ее заменяет созданная.
     * */
    @Throws(RestartMissionException::class)
    fun restartMission(missionForRestart: Mission2, creationType: MissionRefreshReason): Pair2<Mission2, Mission2>

    /*
     * Список миссий для рестарта. Рестарт производится так же, как и через метод restartMission
     * */
    @Throws(RestartMissionException::class)
    fun restartMissions(missionForRestart: List<Mission2>, creationType: MissionRefreshReason): List<Pair2<Mission2, Mission2>>

    /**
     * Paired with findMissionClosestToRestart, which may return null when no mission qualifies;
     * the Maybe variant below can complete empty in that case.
     */
    fun haveMissionsForRestart(): Boolean

    fun findMissionClosestToRestart(): Mission2?

    fun findMissionClosestToRestartMaybe(): Maybe<Mission2>

    fun onMissionsShow()

    suspend fun getMissionsAsync(): List<Mission2>
}
