/*
 * Presents a price string as a BelviBexItem with a fixed discount card icon.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import app.resources8.DrawableIds
import java.util.UUID

class PriceItem(val price: String): BelviBexItem {

    /**
     * Builds a new random UUID on every call.
     */
    override fun getId(): String = UUID.randomUUID().toString()

    override fun getPriceString(): String = price

    override fun getIconResId(): Int = DrawableIds.next_offer_card_discount

    override var isEnabled = true
}
