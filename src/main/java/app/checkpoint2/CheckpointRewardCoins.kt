/*
 * Describes a checkpoint reward that grants a plain coin amount.
 */
package app.checkpoint2

data class CheckpointRewardCoins(val amount: Int) : CheckpointReward
