/*
 * Contract for starting and ending a billing connection, checking its state and fetching products.
 */
package com.jaldavo.sdk.internal

interface BillingController {
    fun getProducts(): ProductDetailsHolder

    fun isConnected(): Boolean

    fun isReady(): Boolean

    fun startConnection()

    fun endConnection()

    fun setBillingSystem(billingSystem: Any)
}
