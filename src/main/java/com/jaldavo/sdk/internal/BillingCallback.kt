/*
 * Receives billing connection and price results as callbacks.
 */
package com.jaldavo.sdk.internal

internal interface BillingCallback {
	fun onConnected()

	fun onPriceReceived(price: String)
}
