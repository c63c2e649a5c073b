/*
 * Ties one reward type and value to a checkpoint by id; Java-serializable.
 */
package com.rentania.mpuzzle.android.missions

import com.rentania.mpuzzle.android.user.RewardValue
import java.io.Serializable

data class CheckpointReward(
    var id: Long,
    var checkpointId: Long,
    val type: RewardType,
    val value: RewardValue
): Serializable
