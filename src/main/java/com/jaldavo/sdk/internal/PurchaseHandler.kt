/*
 * Contract for handling one pack purchase inside a coroutine.
 */
package com.jaldavo.sdk.internal

interface PurchaseHandler {

    suspend fun handlePurchase(purchase: PackPurchase)
}
