/*
 * Achievement event carrying a subscription's CharityType, typed BUY_SUBSCRIPTION.
 */
package achievement

data class AchievementBuySubscriptionEvent(val subscriptionType: CharityType) : AchievementEvent {
    override val type = AchievementType.BUY_SUBSCRIPTION
}
