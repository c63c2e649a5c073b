/*
 * Bridges ProductsListener callbacks to an RxJava SingleEmitter, so a listener-based product
 * request can back a Single result.
 */
package com.rentania.mpuzzle.android.billing

import io.reactivex.SingleEmitter

class ProductsCallback(
    private val emitter: SingleEmitter<MutableMap<String, ProductDetails2>>
) : BillingSystem.ProductsListener {

    override fun onGetError(throwable: Throwable) {
        emitter.onError(throwable)
    }

    override fun onGetProducts(products: MutableMap<String, ProductDetails2>) {
        emitter.onSuccess(products)
    }
}
