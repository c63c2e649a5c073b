/*
 * Wraps an OfferType as a BelviBexItem with a fixed conversion icon and checks for the
 * BelvaDorStandard and BelvaDorDiscount values.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import app.resources8.DrawableIds
import offers2.OfferType
import java.util.UUID

class BelvaDorItem(val state: OfferType) : BelviBexItem  {

    /**
     * Builds a new random UUID on each call instead of keeping one.
     */
    override fun getId(): String = UUID.randomUUID().toString()
    override fun getIconResId(): Int = DrawableIds.next_offer_card_conversion_4

    override var isEnabled = true

    fun isStandard(): Boolean {
        return state == OfferType.BelvaDorStandard
    }

    fun isDiscount(): Boolean {
        return state == OfferType.BelvaDorDiscount
    }
}
