/*
 * Carries a number of coins spent as a SPENT_COINS achievement event.
 */
package achievement

data class AchievementSpentCoinsEvent(val coinsSpend: Int) : AchievementEvent {
    override val type = AchievementType.SPENT_COINS
}
