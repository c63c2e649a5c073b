/*
 * Achievement event recording how many coins were spent, under SPENT_COINS.
 */
package com.jaldavo.sdk.internal

data class AchievementSpentCoinsEvent(
    val coinsSpend: Int
) : AchievementEventData {

    override val category: AchievementType2
        get() = AchievementType2.SPENT_COINS
}
