/*
 * Holds at most one store product in memory and serves it directly or as a Single looked up by
 * code; setting a product replaces the previous one.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import elrotix.GiftProductCache

internal class GiftProductHolder : GiftProductCache {

    private var product: StoreProduct? = null

    override fun setProduct(giftProduct: StoreProduct) {
        product = giftProduct
    }

    override fun getProduct(): StoreProduct? = product

    override fun getProductByCode(productCode: String): Single<StoreProduct> {
        // The lookup runs at subscription, so it sees whichever product is held then, not when
        // getProductByCode was called.
        return Single.create { emitter: SingleEmitter<StoreProduct> ->
            emitProductByCode(productCode, emitter)
        }
    }

    private fun emitProductByCode(code: String, emitter: SingleEmitter<StoreProduct>) {
        // Read once into a local so the null check and the code comparison see the same value.
        val cached = product
        // An empty holder and a code mismatch both fail with ProductNotFoundException carrying the
        // requested code.
        if (cached == null) {
            emitter.onError(ProductNotFoundException(code))
        } else if (cached.code == code) {
            emitter.onSuccess(cached)
        } else {
            emitter.onError(ProductNotFoundException(code))
        }
    }
}
