/*
 * Contract for tracking missions, mixing RxJava streams with suspending calls. Observers follow
 * the mission count, the current mission, loading and empty state, while missions gives a snapshot
 * list. Callers add, remove, restore, mark waiting or update the progress of missions, and can
 * restart them, receiving pairs of mission progress or a RestartMissionException. Events arrive
 * either as a Completable through processEvent or suspended through onEvent. Daily missions are
 * started and restarted from a puzzle request, and the set can be fetched, refreshed, reset or
 * cancelled.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.missions.RestartMissionException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.rentania.mpuzzle.android.missions.MissionOperation
import com.rentania.mpuzzle.android.missions.MissionRefreshReason

interface MissionManager {
    val missionCountFlow: Observable<Int>
    val missionsFlow: ClickSubject<MissionProgress>
    val currentMissionFlow: Observable<MissionProgress?>

    val missions: List<MissionProgress>
    val isInitialized: Boolean
    suspend fun hasAvailableMissions(): Boolean
    val isRestarting: Boolean
    fun hasPendingRestart(): Boolean

    fun observeMissions(includeWaitingForRestart: Boolean): Single<List<MissionProgress>>

    fun addMission(mission: MissionProgress)

    val loadingState: Observable<Boolean>
    val emptyStateFlow: Observable<Boolean>

    @Throws(RestartMissionException::class)
    fun restartMissions(
        missionForRestart: List<MissionProgress>, creationType: MissionRefreshReason
    ): List<MissionPair<MissionProgress, MissionProgress>>

    @Throws(RestartMissionException::class)
    fun createRestartMission(
        missionForRestart: MissionProgress, creationType: MissionRefreshReason
    ): MissionPair<MissionProgress, MissionProgress>

    fun markWaiting(missionForWait: MissionProgress)

    fun removeMissions(missions: List<MissionProgress>): Boolean
    fun restoreMissions(missions: List<MissionProgress>): Boolean

    suspend fun fetchMissions(): List<MissionProgress>
    suspend fun refresh()

    fun updateProgress(mission: MissionProgress, operation: MissionOperation, value: Int)

    fun processEvent(event: MissionEvent): Completable
    suspend fun onEvent(event: MissionEvent)

    fun restartDailyMission(dailyMission: SolvePuzzleRequest): Completable
    fun startDailyMission(dailyMission: SolvePuzzleRequest): Completable

    suspend fun loadPuzzleMissions(norsaTia: NorsaTia)

    suspend fun reset()

    fun canRestart(): Boolean

    fun cancel()
}
