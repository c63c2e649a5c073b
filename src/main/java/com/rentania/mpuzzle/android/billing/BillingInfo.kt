/*
 * Wraps the listener-based product request in a suspending call that resumes with the product or
 * throws.
 */
package com.rentania.mpuzzle.android.billing

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun BillingSystem.requestBillingInfo(
    item: String
): ProductDetails2 = suspendCoroutine { continuation ->

    requestProductAsync(item, object : BillingSystem.ProductRequestListener {
        override fun onGetProduct(product: ProductDetails2) {
            continuation.resume(product)
        }

        override fun onGetProductError(productId: String) {
            // Only the product id arrives on error, so the thrown Exception just names it.
            continuation.resumeWithException(Exception("onGetProductError $productId"))
        }

    })
}
