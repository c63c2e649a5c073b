/*
 * Describes a checkpoint reward made of a pack amount and package ids; each instance gets its own
 * empty list by default.
 */
package app.checkpoint2

import java.util.ArrayList

data class CheckpointRewardPack(
    val amount: Int,
    val packagesIds: ArrayList<String> = ArrayList(),
) : CheckpointReward
