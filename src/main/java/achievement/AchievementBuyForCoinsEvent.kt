/*
 * Achievement event for a coin purchase, typed BUY_FOR_COINS; buyType defaults to null.
 */
package achievement

data class AchievementBuyForCoinsEvent(val buyType: BuyType? = null) :
    AchievementEvent {
    override val type = AchievementType.BUY_FOR_COINS
}
