/*
 * Pairs a mission id and a threshold value with that checkpoint's rewards; Java-serializable.
 */
package com.rentania.mpuzzle.android.missions

import java.io.Serializable

data class Checkpoint(
    var id: Long,
    var missionId: Long,
    val value: Int,
    val rewards: List<CheckpointReward>
): Serializable
