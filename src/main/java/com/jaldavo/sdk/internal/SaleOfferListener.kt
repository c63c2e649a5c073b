/*
 * Receives calls to show a price, a sale or a puzzle coin offer, or to dismiss.
 */
package com.jaldavo.sdk.internal

internal interface SaleOfferListener {
    fun showPrice(price: String)
    fun dismiss()
    fun showSale(hasSale: Boolean, price: String)
    fun showPuzzleOffer(offerCoins: Int, hidePuzzleOffer: Boolean)
}
