/*
 * Maps reward configs to BriteVel values and drops any type it does not recognise.
 */
package com.evrito.feature.dailybonus.domain

import app.config.DailyBonusConfig
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.data.BriteVel

/**
 * For example, the config types ["coins", 5] and ["gems", 3] give one BriteVel(COINS, 5).
 */
fun List<DailyBonusConfig.RewardConfig>.toData() = mapNotNull { it.toData() }

fun DailyBonusConfig.RewardConfig.toData(): BriteVel? {
    // The match is exact, so "Coins" returns null.
    val rewardType = when (type) {
        "coins" -> BonusRewardType.COINS
        "magnets" -> BonusRewardType.MAGNETS
        else -> return null
    }
    return BriteVel(rewardType, value)
}
