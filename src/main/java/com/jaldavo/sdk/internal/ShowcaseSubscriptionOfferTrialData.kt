/*
 * Showcase entry for a subscription trial offer, with value equality over its offer and its
 * navigation action.
 */
package com.jaldavo.sdk.internal

class ShowcaseSubscriptionOfferTrialData protected constructor() : ShowcaseData() {
    override val type: ShowcaseType
        get() = ShowcaseType.SUBSCRIPTION_OFFER_TRIAL

    /**
     * Both lateinit fields must be set before equals, hashCode or toString run; otherwise those
     * calls throw UninitializedPropertyAccessException.
     */
    private lateinit var offer: SubscriptionTrialOffer
    override lateinit var navigationAction: NavigationAction
        private set

    /**
     * This check is looser than equals: any two instances count as equivalent whatever their offer
     * or action.
     */
    override fun isEquivalentTo(other: ShowcaseItem): Boolean =
        other is ShowcaseSubscriptionOfferTrialData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowcaseSubscriptionOfferTrialData) return false

        if (offer != other.offer) return false
        if (navigationAction != other.navigationAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offer.hashCode()
        result = 31 * result + navigationAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowcaseSubscriptionOfferTrialData(offer=$offer, navigationAction=$navigationAction)"
    }
}
