/*
 * Refund contract; closeRefunds suspends, so callers need a coroutine.
 */
package com.rentania.mpuzzle.android.billing

interface RefundHandler {
    fun processRefund(id: String):Boolean
    suspend fun closeRefunds(refundIds: Map<String, String>, products: Map<String, ProductDetails2>)
}
