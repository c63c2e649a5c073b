/*
 * Holds a store product's id, formatted price, currency and optional subscription offers, and is
 * Serializable so it can be passed as one object. Price lookups pick a pricing phase from the
 * offers by offer id and recurrence mode.
 */
package com.rentania.mpuzzle.android.billing

import java.io.Serializable

class ProductDetails2(
    val id: String,
    val price: String,
    var currencyCode: String,
    val priceAmountMicros: Long = 0L,
    val subscriptionOffers: List<SubscriptionOfferInfo>? = null
) : Serializable {

    constructor(id: String, price: String, currencyCode: String) : this(id, price, currencyCode, 0L)

    val actualPrice: String
        get() {
            return if (subscriptionOffers != null) {
                // Any non-null offer list, even an empty one, must hold an offer with a null id
                // whose prices include an infinite-recurring phase, or the !! throws.
                subscriptionBasePrice!!.formattedPrice
            } else {
                price
            }
        }

    val subscriptionBasePrice: PricingPhase?
        get() {
            return subscriptionOffers
                ?.find { it.offerId == null } //find offer without id
                ?.prices
                ?.find { it.recurrenceMode == PricingPhase.INFINITE_RECURRING }
        }

    /**
     * The chosen offer must have a finite-recurring phase, else null comes back.
     */
    fun getSubscriptionOfferPrice(offerId: String): PricingPhase? {
        return subscriptionOffers
            ?.find { it.offerId == offerId }
            ?.prices
            ?.find { it.recurrenceMode == PricingPhase.FINITE_RECURRING }
    }
}
