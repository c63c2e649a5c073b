/*
 * Pairs a reward type with its amount for display.
 */
package reward.ui

data class RewardData(val type: RewardType,val value: Int)
