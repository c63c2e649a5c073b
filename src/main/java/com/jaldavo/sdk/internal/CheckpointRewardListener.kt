/*
 * Callback for a reached checkpoint, with its rewards and a start position.
 */
package com.jaldavo.sdk.internal

import app.checkpoint2.CheckpointReward as CheckpointReward2

public interface CheckpointRewardListener {
    fun onReached(checkpoinNum: Int, checkpointRewards: List<CheckpointReward2>, flyStartCoords: Position)
}
