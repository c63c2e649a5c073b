/*
 * Holds the display state of one step reward card: its type, icon, text, grand-reward status,
 * loading flag and rewards.
 */
package com.evrito.feature.beldavex.presentation.main

import com.evrito.feature.beldavex.data.GrandRewardStatus
import com.evrito.feature.beldavex.data.RewardType
import com.evrito.feature.beldavex.data.BeldaVexReward
import java.io.File

/**
 * Every field has a default, so a bare StepRewardCard() gives a coins card that is not loading and
 * has no rewards.
 */
data class StepRewardCard(
    val type: RewardType = RewardType.COINS,
    val icon: File = File(""),
    val text: String = "",
    val status: GrandRewardStatus = GrandRewardStatus.NOT_AVAILABLE,
    val isLoading: Boolean = false,
    val rewards: List<BeldaVexReward> = emptyList(),
)
