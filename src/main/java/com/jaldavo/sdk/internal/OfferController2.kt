/*
 * Lifecycle and query contract for coin offers: start, cancel, reset and stop, with per-type
 * availability and state lookups, the current and active offer types, and remaining time.
 */
package com.jaldavo.sdk.internal

interface OfferController2 {
	fun start()
	fun cancel()
	fun reset()
	fun stop()
	fun isAvailable(offerType: Offers.CoinOfferType): Boolean
	fun getOfferState(offerType: Offers.CoinOfferType): PurchaseOffer
	fun getCurrentOfferType(): Offers.CoinOfferType?
	fun getActiveOfferType(): Offers.CoinOfferType?
	fun getRemainingTime(): Long
}
