/*
 * Storage interface for SaleEntity purchases: insert them, query them by time or by product code,
 * and list or delete product codes. getPurchasesSince is the only method that does not suspend,
 * and it may return null.
 */
package com.jaldavo.sdk.internal

import app.db.entity.SaleEntity

interface PurchaseDao {

    suspend fun insertPurchases(purchases: List<SaleEntity>)

    fun getPurchasesSince(currentTime: Long): List<SaleEntity>?

    suspend fun getProductCodes(): List<String>

    suspend fun deleteProducts(productCodes: List<String>)

    suspend fun getPurchasesByCodes(productCodes: List<String>): List<SaleEntity>
}
