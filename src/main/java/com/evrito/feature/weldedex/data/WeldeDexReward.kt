/*
 * Reward with its kind as a RewardType; value stays a string whose form depends on that kind.
 */
package com.evrito.feature.weldedex.data

import java.util.Date

data class WeldeDexReward(
    val id: Long,
    val action: String,
    val date: Date,
    val type: RewardType,
    val value: String,
    val transactionId: String
)
