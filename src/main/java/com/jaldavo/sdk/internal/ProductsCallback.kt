/*
 * Bridges a billing callback to a suspended coroutine by resuming its continuation with the
 * product map.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ProductsCallback(
    private val continuation: Continuation<Map<String, ProductInfo2>>,
) : BillingSystem2.BillingCallback {
    /**
     * Resumes with an empty map, so the caller sees no products instead of an exception.
     */
    override fun onError(error: Throwable) {
        continuation.resume(hashMapOf())

    }

    override fun onSuccess(products: Map<String, ProductInfo2>) {
        continuation.resume(products)
    }

}
