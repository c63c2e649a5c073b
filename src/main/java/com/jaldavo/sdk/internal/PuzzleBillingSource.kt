/*
 * Billing contract: connection and purchase flags, a product name, a product code flow, a purchase
 * state Single, and purchase, connect and disconnect calls.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface PuzzleBillingSource {
    val isConnected: Boolean
    val isPurchased: Boolean
    val productName: String
    fun observeProductCode(): MissionSharedFlow<String?>
    fun observePurchaseState(): Single<Boolean>

    fun purchase(productCode: String)
    fun disconnect()
    fun connect()
}
