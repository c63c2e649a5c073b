package com.jaldavo.sdk.internal

/**
 * packagesIds is a mutable ArrayList, and copies of this class share the same list.
 */
internal data class CheckpointRewardPack(
    val amount: Int,
    val packagesIds: ArrayList<String>
) : CheckpointReward2
