/*
 * Maps a StoreOffer.OfferType to one of three conversion icons, so that the discounted and
 * non-discount variants of the same bundle size share an icon.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import app.resources8.DrawableIds
import app.store.StoreOffer
import java.util.UUID

class OfferTypeItem(val type: StoreOffer.OfferType) : BelviBexItem {

    /**
     * Builds a new random UUID on each call.
     */
    override fun getId(): String = UUID.randomUUID().toString()

    /**
     * For example, THREE_FOR_ONE_PRICE_NON_DISCOUNT returns next_offer_card_conversion_3, and any
     * type outside these six returns -1.
     */
    override fun getIconResId(): Int {
        return when (type) {
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE,
            StoreOffer.OfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT -> DrawableIds.next_offer_card_conversion_2
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE,
            StoreOffer.OfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT -> DrawableIds.next_offer_card_conversion_3
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE,
            StoreOffer.OfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT -> DrawableIds.next_offer_card_conversion_4
            else -> -1
        }
    }

    override var isEnabled = true
}
