/*
 * Mission display model; progress, button text and enabled state are mutable, while reward and
 * expiry are fixed.
 */
package com.jaldavo.sdk.internal

class MissionItem(
    mission: MissionProgress,
    val expirationTime: Long,
    val descriptionText: String,
    var progress: Float,
    val rewardType: RewardVisual,
    val rewardValue: Int,
    val keysReward: Int,
    var buttonText: String,
    var isEnabled: Boolean,
    val isBonus: Boolean
) : MissionHolder(mission)
