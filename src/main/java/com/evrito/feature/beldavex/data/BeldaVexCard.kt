/*
 * Holds one reward card: its type, icon, value text, grand reward status and list of rewards.
 */
package com.evrito.feature.beldavex.data

data class BeldaVexCard(
	val type: RewardType,
	val icon: String,
	val value: String,
	val status: GrandRewardStatus,
	val rewards: List<BeldaVexReward>
)
