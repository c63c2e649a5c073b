/*
 * Converts reward DTOs: RewardDto2 is copied field by field into RewardDto3, which becomes a
 * ReturnReward only when its type string is known.
 */
package com.jaldavo.sdk.internal

/**
 * Matching is exact, so "Coins" or any unlisted string gives null.
 */
private fun parseRewardType(type: String): RewardType6? = when (type) {
    "product" -> RewardType6.PRODUCT
    "subscription" -> RewardType6.SUBSCRIPTION
    "coins" -> RewardType6.COINS
    "magnets" -> RewardType6.MAGNETS
    "multiplier" -> RewardType6.MULTIPLIER
    else -> null
}

internal fun RewardDto3.toRewardItem(): ReturnReward? =
    parseRewardType(type)?.let { rewardType ->
        ReturnReward(id, action, date, rewardType, value, transactionId)
    }

internal fun RewardDto2.toStorageItem() = RewardDto3(
    id = id,
    action = action,
    type = type,
    date = date,
    value = value,
    transactionId = transactionId
)
