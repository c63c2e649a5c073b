/*
 * Declares product lookup, fetch, restore, purchase and ownership operations keyed by product
 * code, mixing plain, RxJava Single and suspending calls, plus single-puzzle unlocking by id.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface ProductRepository2 {

    fun getProduct(productCode: String): StoreProduct?

    fun observeProduct(productCode: String): Single<StoreProduct>

    suspend fun fetchProduct(productCode: String): StoreProduct?

    suspend fun restoreProduct(productCode: String): StoreProduct?

    fun observePurchase(productCode: String): Single<StoreProduct>

    fun observeOwnership(productCode: String): Single<StoreProduct>

    suspend fun unlockSinglePuzzle(singlePuzzleId: Long): SinglePuzzle?
}
