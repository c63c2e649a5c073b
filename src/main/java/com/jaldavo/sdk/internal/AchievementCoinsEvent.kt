/*
 * Achievement event that carries a coin total and always reports the COINS achievement type.
 */
package com.jaldavo.sdk.internal

import achievement.AchievementEvent
import achievement.AchievementType

internal data class AchievementCoinsEvent(
    val coinsTotal: Int,
) : AchievementEvent {
    override val type: AchievementType = AchievementType.COINS
}
