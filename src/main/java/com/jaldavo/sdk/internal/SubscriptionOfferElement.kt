package com.jaldavo.sdk.internal

internal class SubscriptionOfferElement(val offer: OfferModel) : ListItem() {

    override val title: String
        get() = "SubscriptionOfferElement"
    override val viewType: Int
        get() = ListItem.VIEW_TYPE_TENTH

    override fun isSameContent(other: ListItem): Boolean {
        // Two offer elements count as the same content only when their offers are equal.
        return other is SubscriptionOfferElement && other.offer == offer
    }
}
