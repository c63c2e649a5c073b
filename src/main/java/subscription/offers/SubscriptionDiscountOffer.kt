/*
 * A time-limited discount offer: its flavor and integer discount amount.
 */
package subscription.offers

data class SubscriptionDiscountOffer(
    override val finishTime: Long,
    val type: Flavor,
    val discount: Int
) : SubscriptionOffer
