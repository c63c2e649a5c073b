/*
 * Lists three offer variants: original price and two discount offers.
 */
package com.jaldavo.sdk.internal

enum class OfferType2 {
    ORIGINAL_PRICE,
    DISCOUNT_OFFER_3_USD,
    DISCOUNT_OFFER_1_USD
}
