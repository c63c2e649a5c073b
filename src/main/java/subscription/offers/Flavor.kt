/*
 * Lists the three flavors a SubscriptionDiscountOffer can carry as its type.
 */
package subscription.offers

enum class Flavor {
    CARAMEL,
    CHOCOLATE,
    SWEET
}
