/*
 * Wraps a coin offer type as a list item that starts enabled, and maps its multiplier to a
 * conversion drawable. Two, three or four for one price map to one drawable each, whether
 * discounted or not.
 */
package com.jaldavo.sdk.internal

import androidx.annotation.DrawableRes

class OfferCardItem(private val type: CoinOffer.CoinOfferType) : Item2 {
    override var isEnabled: Boolean = true

    fun getType(): CoinOffer.CoinOfferType {
        return type
    }

    @DrawableRes
    override fun getConversionTextRes(): Int {
        // Any other type yields -1 instead of a drawable, so callers must check for it before
        // using the value as a resource.
        return when (type) {
            CoinOffer.CoinOfferType.TWO_FOR_ONE_PRICE,
            CoinOffer.CoinOfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT -> {
                R.drawable.next_offer_card_conversion_2
            }

            CoinOffer.CoinOfferType.THREE_FOR_ONE_PRICE,
            CoinOffer.CoinOfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT -> {
                return R.drawable.next_offer_card_conversion_3
            }

            CoinOffer.CoinOfferType.FOUR_FOR_ONE_PRICE,
            CoinOffer.CoinOfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT -> {
                return R.drawable.next_offer_card_conversion_4
            }

            else -> -1
        }
    }
}
