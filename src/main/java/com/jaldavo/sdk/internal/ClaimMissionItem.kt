/*
 * Mission list entry that adds reward details and a mutable loading flag.
 */
package com.jaldavo.sdk.internal

class ClaimMissionItem(
    mission: MissionProgress,
    val rewardType: RewardVisual,
    val rewardValue: Int,
    val keysReward: Int,
    var isLoading: Boolean,
) : MissionHolder(mission)
