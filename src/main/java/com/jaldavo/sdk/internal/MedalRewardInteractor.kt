/*
 * Builds medal progress data from four sources: collect event checkpoints, missions, the season
 * record and tournament position. Each builder returns null when its source has nothing to show,
 * so callers can treat null as no medal.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.missions.MissionManager

class MedalRewardInteractor(
        private val collectEventManager: CollectEventManager,
        private val missionsManager: MissionManager,
        private val tournament: TournamentManager,
        private val beldaVexManager: BeldaVexManager,
) : MedalInteractor {

    override fun createCheckpointMedalData(
            receivedPoints: Int,
            includeNearestCheckpointEdge: Boolean,
            canPassLastCheckpoint: Boolean
    ): MedalData? {
        // No points received means no checkpoint medal.
        if (receivedPoints <= 0) {
            return null
        }
        val iconRes = collectEventManager.getLevel() ?: return null
        val checkpoints = collectEventManager.getRewards() ?: return null
        val points = collectEventManager.getPoints()
        val progress = collectEventManager.getProgress()
        // Index of the checkpoint for the current progress, clamped to the last one so progress
        // past every checkpoint stays on the final entry.
        val currentCheckpoint = checkpoints[minOf(collectEventManager.spendPoints(progress), checkpoints.size - 1)]

        // Moves on only when points reach the current target; with includeNearestCheckpointEdge
        // set, landing exactly on it keeps the current one, e.g. target 100 and points 100 stays
        // on 100, while 120 looks up the next.
        val nextCheckpoint = if (points >= currentCheckpoint.points && (!includeNearestCheckpointEdge || points != currentCheckpoint.points)) {
            // points cross another checkpoint
            // get next
            val nextIndex = collectEventManager.spendPoints(points)
            // Past the last checkpoint, canPassLastCheckpoint decides between showing the last one
            // again and no medal.
            if (nextIndex <= checkpoints.lastIndex) {
                // next checkpoint exists - get it
                checkpoints[nextIndex]
            } else if (canPassLastCheckpoint) {
                // passing the last checkpoint is allowed - return it
                checkpoints[checkpoints.lastIndex]
            } else {
                null
            }
        } else {
            currentCheckpoint
        }
        return if (nextCheckpoint != null) {
            MedalData.IconPointsProgress(iconRes.finalAnimationButton, progress, points, nextCheckpoint.points)
        } else {
            null
        }
    }


    override suspend fun createMissionMedalData(withGameProgressChange: Boolean): MedalData? {
        return missionsManager.fetchMissions()
                .filterIsInstance<BaseTask>()
                .let {
                    // With a progress change, only tasks that accumulated something are
                    // candidates.
                    if (withGameProgressChange) {
                        it.filter { task -> task.accumulated > 0 }
                    } else {
                        it
                    }
                }
                .maxByOrNull {
                    // Picks the task closest to completion by progress over goal, e.g. 6 of 10
                    // beats 3 of 8.
                    it.progress.toFloat() / it.goal
                }?.let {
                    // The range starts at progress minus the accumulated amount, e.g. progress 6,
                    // accumulated 2, goal 10 gives 4 to 6 of 10.
                    MedalData.ValueRangeProgress(it.progress - it.accumulated, it.progress, it.goal)
                }
    }

    override suspend fun createSeasonMedalData(data: SeasonPointsState): MedalData? {
        return beldaVexManager.fetchRecord()?.let {
            MedalData.IconPointsIconProgress(it.medalIcon, it.points, data.pointsStart, data.pointsEnd, data.pointsRange)
        }
    }

    override fun createTournamentMedalData(data: TournamentPosition): MedalData? {
        // An unavailable position or a missing tournament icon file both give no medal.
        return if (data.isAvailable) {
            val icon = tournament.resources?.finalAnimationButtonFile ?: return null
            MedalData.IconPositionProgress(icon, data.positionStart, data.positionEnd)
        } else {
            null
        }
    }
}
