/*
 * Callback receiving either the purchased product code or a cancellation.
 */
package com.jaldavo.sdk.internal

interface PurchaseListener4 {
    fun onPurchase(productCode: String)
    fun onCancel()
}
