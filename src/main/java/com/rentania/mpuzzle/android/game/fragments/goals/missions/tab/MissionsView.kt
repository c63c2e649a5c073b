/*
 * Describes what the missions tab screen must do: build and refresh mission cards, switch between
 * loading, content and error states, and animate super mission keys, progress, checkpoints and
 * card replacement. Many methods take onEnd callbacks, so the caller continues only after an
 * animation or lookup finishes, as obsaVexRewardCoroutine does with getObsaVexChestData.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import app.zalvira.ObsaVexChestData
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.CheckpointMission
import com.rentania.utils.Position
import mission.item.ActiveMissionItem
import mission.item.MissionItem

interface MissionsView {

    fun initMissions(vararg items: MissionItem)
    fun refresh(item: MissionItem)

    fun setLoadingIsVisible(value: Boolean)

    fun showContent()

    fun showError()

    fun exit()

    fun accept()

    fun initObsaVexKeysCounter(currentKeys: Int, targetKeys: Int)

    fun initObsaVex(mission: CheckpointMission)

    fun updateObsaVexProgress(
        fromValue: Int,
        toValue: Int,
        targetValue: Int,
        maxValue: Int,
        onEnd: () -> Unit
    )

    fun showObsaVexDescription()

    fun showObsaVexDescriptionCompleted(seconds: Long)

    fun showProgressChange(item: ActiveMissionItem, onProgressStart: () -> Unit, onEnd: () -> Unit)

    fun hideCheckpoint(checkpoint: Checkpoint)

    /**
     * Chest data arrives through onEnd instead of a return value; obsaVexRewardCoroutine
     * opens the reward popup only from that callback.
     */
    fun getObsaVexChestData(checkpoint: Checkpoint, onEnd: (ObsaVexChestData) -> Unit)

    fun showCheckpointComplete(index: Int, checkpoint: Checkpoint)

    fun prepareMissionReward(item: MissionItem, onEnd: (Position, Position) -> Unit)


    /**
     * onHideOldCard runs once the old card is hidden; onEnd defaults to null, so callers may omit
     * a completion step.
     */
    fun replaceCard(
        index: Int,
        item: MissionItem,
        onHideOldCard: () -> Unit,
        onEnd: (() -> Unit)? = null
    )
}
