/*
 * Reward value holding an amount and a mutable ArrayList of package ids, typed as
 * CheckpointReward2.
 */
package com.jaldavo.sdk.internal

import app.checkpoint2.CheckpointReward as CheckpointReward2

internal data class CheckpointRewardPack(
    val amount: Int,
    val packagesIds: ArrayList<String>
) : CheckpointReward2
