package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * id and missionId are mutable and can be assigned after construction.
 */
data class Checkpoint2(
        var id: Long,
        var missionId: Long,
        val value: Int,
        val rewards: List<CheckpointReward>
) : Serializable
