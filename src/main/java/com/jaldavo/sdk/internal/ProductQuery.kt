package com.jaldavo.sdk.internal

interface ProductQuery {
    fun getProduct(productCode: String): lk4<StoreProduct>
    /**
     * Fetches several codes in one call instead of one getProduct call per code.
     */
    fun getProducts(productCodes: List<String>): lk4<List<StoreProduct>>
}
