/*
 * Feed item for a discounted subscription offer, holding an offer and a navigation action that
 * only this class can set. Equality, hashing and printing read both lateinit properties, so
 * calling them before both are set throws UninitializedPropertyAccessException.
 */
package com.jaldavo.sdk.internal

class ShowcaseSubscriptionOfferDiscountData protected constructor() :
    ShowcaseData() {

    override lateinit var navigationAction: ShowcaseNavigationAction
        private set
    lateinit var offer: DiscountOffer
        private set

    override val feedItemType: FeedItemType
        get() = FeedItemType.SUBSCRIPTION_OFFER_DISCOUNT

    /**
     * Matches on class alone, unlike equals, which also compares offer and navigation action.
     */
    override fun isSameKind(otherItem: NavigationItem): Boolean =
        otherItem is ShowcaseSubscriptionOfferDiscountData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowcaseSubscriptionOfferDiscountData) return false
        return offer == other.offer && navigationAction == other.navigationAction
    }

    override fun hashCode(): Int = offer.hashCode() * 31 + navigationAction.hashCode()

    override fun toString(): String {
        return "ShowcaseSubscriptionOfferDiscountData(offer=$offer, navigationAction=$navigationAction)"
    }
}
