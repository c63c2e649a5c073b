/*
 * Converts daily bonus reward configs into BriteVel rewards. The types "coins" and "magnets" map
 * to bonus types with the config's value, and every other type is dropped, so toRewards can return
 * fewer items than it receives.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.data.BriteVel

internal fun DailyBonusConfig.RewardConfig.toReward(): BriteVel? = when (this.type) {
    "coins" -> BonusRewardType.COINS
    "magnets" -> BonusRewardType.MAGNETS
    else -> null
}?.let { bonusType -> BriteVel(bonusType, value) }

internal fun List<DailyBonusConfig.RewardConfig>.toRewards(): List<BriteVel> = mapNotNull { it.toReward() }
