package com.rentania.mpuzzle.android.billing

import Qn.M_2

/**
 * Adapts ProductsListener to the emitter: each result or error is passed on exactly as received.
 */
class ProductsCallback(
    private val emitter: M_2<MutableMap<String, ProductDetails2>>
) : BillingSystem.ProductsListener {

    override fun onGetError(throwable: Throwable) {
        emitter.onError(throwable)
    }

    override fun onGetProducts(products: MutableMap<String, ProductDetails2>) {
        emitter.onSuccess(products)
    }
}
