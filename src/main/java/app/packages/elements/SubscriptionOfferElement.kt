package app.packages.elements

import subscription.offers.SubscriptionOffer

class SubscriptionOfferElement(val offer: SubscriptionOffer) : ListItem() {
    override fun getName() = "SubscriptionOfferElement"
    override fun getSortLevel() = SORT_LEVEL_NINE

    /**
     * Matches any other instance, even when the wrapped offer differs.
     */
    override fun isItemTheSame(other: ListItem) = other is SubscriptionOfferElement

    // Content is the same only when the offers are equal, so a changed offer is rebound.
    override fun isContentTheSame(other: ListItem) = other is SubscriptionOfferElement && other.offer == offer
}
