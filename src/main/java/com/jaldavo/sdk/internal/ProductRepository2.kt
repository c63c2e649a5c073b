package com.jaldavo.sdk.internal

internal interface ProductRepository2 {

    /**
     * getProduct does not suspend, so it can be called outside a coroutine; fetchProduct and
     * restoreProduct must run inside one.
     */
    fun getProduct(productCode: String): StoreProduct?

    fun observeProduct(productCode: String): lk4<StoreProduct>

    suspend fun fetchProduct(productCode: String): StoreProduct?

    suspend fun restoreProduct(productCode: String): StoreProduct?

    fun observePurchase(productCode: String): lk4<StoreProduct>

    fun observeOwnership(productCode: String): lk4<StoreProduct>

    suspend fun unlockSinglePuzzle(singlePuzzleId: Long): SinglePuzzle?
}
