/*
 * Serializable record linking a reward's visual type and value to a checkpoint, with mutable ids.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import com.rentania.mpuzzle.android.user.RewardValue

data class CheckpointReward(
    var id: Long,
    var checkpointId: Long,
    val type: RewardVisual,
    val value: RewardValue

) : Serializable
