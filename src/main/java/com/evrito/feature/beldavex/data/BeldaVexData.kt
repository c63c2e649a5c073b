/*
 * Bundles one event's name, start and end times, progress, premium flag, steps, grand-reward
 * status and two reward lists into one value.
 */
package com.evrito.feature.beldavex.data

import java.util.Calendar

data class BeldaVexData(
    val name: String,
    val startDate: Calendar,
    val endDate: Calendar,
    val goldenTicketSku: String,
    val progress: BeldaVexProgress,
    val hasPremium: Boolean,
    val steps: List<BeldaVexStep>,
    val grandRewardStatus: GrandRewardStatus,
    val grandRewards: List<BeldaVexReward>,
    val goldenTicketRewards: List<BeldaVexReward>,
)
