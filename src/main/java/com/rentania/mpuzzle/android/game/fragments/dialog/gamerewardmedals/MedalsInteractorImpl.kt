/*
 * Builds the progress data shown as medals in the game reward dialog from four sources: the
 * collect event, missions, the season and the tournament. Each builder returns null when there is
 * nothing to show, such as missing resources or no progress. The collect event builder compares
 * the last rewarded points with the current points against the checkpoint list to choose which
 * checkpoint the bar fills toward. The mission builder picks the mission that is closest to
 * completion.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals

import com.rentania.mpuzzle.android.GameSeasonState
import com.rentania.mpuzzle.android.GameTournamentState
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.missions.Mission
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.config.Checkpoint
import kotlin.math.min

class MedalsInteractorImpl(
    private val collectEventManager: CollectEventManager,
    private val missionsManager: MissionManager,
    private val tournament: TournamentManager,
    private val beldaVexManager: BeldaVexManager
) : MedalDataFactory {
    override fun createCollectEventMedalData(
        receivedPoints: Int,
        includeNearestCheckpointEdge: Boolean,
        canPassLastCheckpoint: Boolean
    ): MedalData? {
        if (receivedPoints <= 0) {
            return null
        }

        val skin = collectEventManager.skin ?: return null
        val checkpoints = collectEventManager.checkpoints() ?: return null
        val currentPoints = collectEventManager.pointsCount
        val oldPoints = collectEventManager.lastRewardedPoints

        // getNextCheckpoint returns an index into checkpoints, and min clamps it to the last
        // entry, so with 3 checkpoints an index of 3 reads checkpoints[2].
        val processCheckpointIndex = collectEventManager.getNextCheckpoint(oldPoints)
        val processCheckpoint: Checkpoint =
            checkpoints[min(processCheckpointIndex, checkpoints.size - 1)]

        // With includeNearestCheckpointEdge set, landing exactly on a checkpoint does not count as
        // passing it. For a checkpoint at 100 and currentPoints 100, the flag keeps 100 as the
        // target; without the flag, the target moves on to the next checkpoint.
        val reachedNewCheckpoint = currentPoints >= processCheckpoint.points
                && (!includeNearestCheckpointEdge || currentPoints != processCheckpoint.points)

        val nextCheckpoint: Checkpoint? = if (reachedNewCheckpoint) {
            val newIndex = collectEventManager.getNextCheckpoint(currentPoints)
            // Past the last checkpoint, canPassLastCheckpoint keeps the last checkpoint as the
            // target; otherwise no medal is built.
            if (newIndex <= checkpoints.lastIndex) checkpoints[newIndex]
            else if (canPassLastCheckpoint) checkpoints[checkpoints.lastIndex]
            else null
        } else {
            processCheckpoint
        }

        // pointsRange is the target checkpoint's absolute points total, not the gap between start
        // and end.
        return nextCheckpoint?.let {
            MedalData.IconRangeMedalData(
                icon = skin.finalAnimationButton,
                pointsStart = oldPoints,
                pointsEnd = currentPoints,
                pointsRange = it.points
            )
        }
    }

    override suspend fun createMissionMedalData(withGameProgressChange: Boolean): MedalData? {
        val missions = missionsManager.getMissionsAsync()
        val filteredByRewarded = missions
            .filterIsInstance<Mission>()
            .let { list ->
                if (withGameProgressChange) list.filter { it.gameProgressChange > 0 } else list
            }
        // Dividing by a Float avoids integer division, so 3 of 4 scores 0.75 rather than 0. An
        // empty list yields null.
        return filteredByRewarded
            .maxByOrNull { mission -> mission.currentAmount / mission.targetAmount.toFloat() }
            ?.let { mission ->
                return MedalData.ValueRangeMedalData(
                    valueStart = mission.currentAmount - mission.gameProgressChange,
                    valueEnd = mission.currentAmount,
                    valueRange = mission.targetAmount
                )
            }
    }

    override suspend fun createSeasonMedalData(data: GameSeasonState): MedalData? {
        // Season progress values are copied unchanged from the state; only the icons come from the
        // manager, and without them no medal is shown.
        val resources = beldaVexManager.getResources() ?: return null
        return MedalData.DualIconRangeMedalData(
            icon = resources.medalIcon,
            pointsIcon = resources.points,
            pointsStart = data.pointsStart,
            pointsEnd = data.pointsEnd,
            pointsRange = data.pointsRange
        )
    }

    override fun createTournamentMedalData(data: GameTournamentState): MedalData? {
        // Tournament medals appear only when the state asks for UI, and only if tournament
        // resources are loaded.
        if (!data.needUI) {
            return null
        }

        val resources = tournament.resources ?: return null
        return MedalData.PositionMedalData(
            icon = resources.finalAnimationButton,
            positionStart = data.oldPosition,
            positionEnd = data.newPosition
        )
    }
}
