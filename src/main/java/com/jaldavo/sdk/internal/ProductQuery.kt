/*
 * Fetches one StoreProduct or a list of them by product code, as RxJava Singles.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface ProductQuery {
    fun getProduct(productCode: String): Single<StoreProduct>
    fun getProducts(productCodes: List<String>): Single<List<StoreProduct>>
}
