/*
 * Converts reward DTOs to entities and entities to typed rewards. The DTO step copies every field;
 * the entity step keeps a reward only when its type matches one of five lowercase names.
 */
package com.evrito.feature.weldedex.domain

import app.api.dto.RewardDto
import com.evrito.feature.weldedex.data.WeldeDexReward
import com.evrito.feature.weldedex.data.WeldeDexRewardEntity
import com.evrito.feature.weldedex.data.RewardType

/**
 * Exact, case-sensitive match: "coins" maps to COINS, while "Coins" gives null.
 */
private fun toRewardType(type: String): RewardType? {
    return when (type) {
        "product" -> RewardType.PRODUCT
        "coins" -> RewardType.COINS
        "subscription" -> RewardType.SUBSCRIPTION
        "magnets" -> RewardType.MAGNETS
        "multiplier" -> RewardType.MULTIPLIER
        else -> null
    }
}

fun WeldeDexRewardEntity.toWeldeDexReward(): WeldeDexReward? {
    // An unknown type returns null before any reward is built; the other fields copy over
    // unchanged.
    val rewardType = toRewardType(type) ?: return null

    return WeldeDexReward(
        id = id,
        action = action,
        date = date,
        type = rewardType,
        value = value,
        transactionId = transactionId
    )
}

/**
 * Copies every field unchanged. The type is checked later, in toWeldeDexReward.
 */
fun RewardDto.toWeldeDexRewardEntity(): WeldeDexRewardEntity {
    return WeldeDexRewardEntity(
        id = id,
        action = action,
        date = date,
        type = type,
        value = value,
        transactionId = transactionId
    )
}
