/*
 * Declares how medal data for tournament, mission, season and collect-event results is produced;
 * each method may return null, and the mission and season methods are suspend functions.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals

import com.rentania.mpuzzle.android.GameSeasonState
import com.rentania.mpuzzle.android.GameTournamentState

interface MedalDataFactory {
    fun createTournamentMedalData(data: GameTournamentState): MedalData?

    suspend fun createMissionMedalData(withGameProgressChange: Boolean): MedalData?

    suspend fun createSeasonMedalData(data: GameSeasonState): MedalData?

    fun createCollectEventMedalData(
        receivedPoints: Int,
        includeNearestCheckpointEdge: Boolean,
        canPassLastCheckpoint: Boolean
    ): MedalData?
}
