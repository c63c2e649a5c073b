/*
 * Mission whose target amount and coin reward come from its last checkpoint, with lookups for the
 * checkpoint reached and the next one.
 */
package com.rentania.mpuzzle.android.missions

import kotlinx.parcelize.IgnoredOnParcel

class CheckpointMission(val checkpoints: List<Checkpoint>) : Mission2(MissionType.SUPER, 0) {
    override fun getOrder() = 0

    init {
        // An empty list, or a last checkpoint without a coin reward, throws here.
        val lastCheckpoint = checkpoints[checkpoints.size - 1]
        targetAmount = lastCheckpoint.value
        val reward = lastCheckpoint.rewards.first { it.type.isCoins() }
        rewardType = reward.type
        rewardValue = reward.value
    }

    fun getCheckpointByKeys(keys: Int): Checkpoint? {
        return checkpoints.lastOrNull { it.value <= keys }
    }

    fun getNextCheckpoint(keys: Int): Checkpoint {
        return checkpoints.firstOrNull { it.value > keys } ?: checkpoints.last()
    }
}
