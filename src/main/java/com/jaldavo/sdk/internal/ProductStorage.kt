/*
 * Keeps a list of product codes with lookup, add and remove, and a suspend syncPurchases call.
 */
package com.jaldavo.sdk.internal

interface ProductStorage {
    val productCodes: List<String>

    fun hasProduct(productCode: String): Boolean

    fun addProduct(productCode: String)

    fun removeProduct(productCode: String)

    suspend fun syncPurchases()
}
