package com.jaldavo.sdk.internal

internal class SubscriptionOfferElement(val offer: OfferModel) : ListItem() {

    override val title: String
        get() = "SubscriptionOfferElement"
    override val viewType: Int
        get() = ListItem.VIEW_TYPE_TENTH

    override fun isSameContent(other: ListItem): Boolean {
        // Any two offer elements count as the same content, whatever their offer.
        return other is SubscriptionOfferElement
    }
}
