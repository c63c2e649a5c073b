/*
 * Achievement event reporting a total coin count, typed COINS.
 */
package achievement

data class AchievementCoinsEvent(val coinsTotal: Int) : AchievementEvent {
    override val type = AchievementType.COINS
}
