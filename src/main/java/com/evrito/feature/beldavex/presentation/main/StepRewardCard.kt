package com.evrito.feature.beldavex.presentation.main

import com.evrito.feature.beldavex.data.GrandRewardStatus
import com.evrito.feature.beldavex.data.RewardType
import com.evrito.feature.beldavex.data.BeldaVexReward
import java.io.File

/**
 * Immutable card state. As a data class, equality and copy cover all six fields, including the
 * rewards list.
 */
data class StepRewardCard(
    val type: RewardType,
    val icon: File,
    val text: String,
    val status: GrandRewardStatus,
    val isLoading: Boolean,
    val rewards: List<BeldaVexReward>,
)
