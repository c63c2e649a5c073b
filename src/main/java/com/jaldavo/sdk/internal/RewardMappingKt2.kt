package com.jaldavo.sdk.internal

/**
 * Matching is case-sensitive; any type other than "coins" or "magnets" gives null.
 */
internal fun DailyBonusConfig.RewardConfig.toReward(): BriteVel? = when (this.type) {
    "coins" -> BonusType.COINS
    "magnets" -> BonusType.MAGNETS
    else -> null
}?.let { bonusType -> BriteVel(bonusType, value) }

/**
 * Unrecognised entries are dropped, and the remaining rewards keep the config order.
 */
internal fun List<DailyBonusConfig.RewardConfig>.toRewards(): List<BriteVel> = mapNotNull { it.toReward() }
