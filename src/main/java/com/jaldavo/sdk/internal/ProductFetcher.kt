/*
 * Suspends until the listener answers for item, then resumes with the ProductInfo2, or throws an
 * Exception naming the product id on error.
 */
@file:JvmName("ProductFetcher")

package com.jaldavo.sdk.internal

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun BillingSystem2.fetchProduct(item: String) = suspendCoroutine<ProductInfo2> {
    requestProduct(item, object : BillingSystem2.BillingListener {
        override fun onGetProductError(productId: String) {
            it.resumeWithException(Exception("onGetProductError $productId"))
        }

        override fun onGetProduct(product: ProductInfo2) {
            it.resume(product)
        }
    })
}
