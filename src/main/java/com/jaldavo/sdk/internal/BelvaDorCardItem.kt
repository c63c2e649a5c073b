/*
 * Wraps an offer state as a list item that always uses one fixed card layout and can report
 * whether its state is BelvaDorDiscount.
 */
package com.jaldavo.sdk.internal

import offers2.OfferType as OfferSystemState
import app.atlas.Item

internal class BelvaDorCardItem(
    private val state: OfferSystemState,
) : Item {
    override val layoutResId: Int get() = R.layout.next_offer_card_conversion_4

    /**
     * True only for BelvaDorDiscount. Every other state gives false.
     */
    fun isBelvaDorDiscount(): Boolean {
        return state == OfferSystemState.BelvaDorDiscount
    }

    override var isEnabled: Boolean = true

}
