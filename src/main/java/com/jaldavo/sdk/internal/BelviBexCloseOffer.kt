/*
 * Offer item holding a price, enabled by default, whose discount is a resource id.
 */
package com.jaldavo.sdk.internal

class BelviBexCloseOffer(val price: String): Item2 {
    override var isEnabled = true

    override val discount: Int
        get() = ResourceIds.next_offer_card_discount

}
