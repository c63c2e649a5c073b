/*
 * Contract for the source of missions: matching missions to an action, listing them, setting up
 * daily packs and products, waiting, restarting and resetting missions, and loading a secret
 * puzzle.
 */
package com.rentania.mpuzzle.android.missions

import com.rentania.utils.Pair2
import io.reactivex.Observable

interface MissionProvider {
    /*
     * Возвращает список миссий, подходящих под указанное действие.
     */
    fun getMatchMissions(action: MissionAction, isMissionsActivated: Boolean, isMissionsShown: Boolean): List<Mission2>

    fun updateMission(mission: Mission2)

    val missionsWaitingForRestart: List<Mission2>

    suspend fun resetMissionPuzzle(mission: DifficultyAmountMission)

    /**
     * Activation and shown state are passed in as flags by the caller.
     */
    fun getMissions(includeWaitingForRestart: Boolean, isMissionsActivated: Boolean, isMissionsShown: Boolean): List<Mission2>

    fun initDailyMissionPack(dailyMission: PackageMission)

    fun initDailyMissionProduct(dailyMission: PackageMission)

    fun waitMission(missionForWait: Mission2)

    @Throws(RestartMissionException::class)
    fun restartMissions(oldMissions: List<Mission2>, creationType: MissionRefreshReason): List<Pair2<Mission2, Mission2>>

    suspend fun resetGameProgress()

    val isDownloadSecretPuzzleNow: Boolean

    fun loadSecretPuzzle(): Observable<Int>
}
