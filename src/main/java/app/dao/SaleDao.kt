/*
 * Sale storage keyed by product code strings, with save, deletion and exclusion by codes, and a
 * SKU list. getActiveSales does not suspend and takes the caller's Long time value.
 */
package app.dao

import app.db.entity.SaleEntity

interface SaleDao {
    suspend fun save(list: List<SaleEntity>)

    fun getActiveSales(currentTime: Long): List<SaleEntity>?

    suspend fun deleteSales(productCodes: List<String>)

    suspend fun getSalesExcludeProducts(productCodes: List<String>): List<SaleEntity>?

    suspend fun getSaleSkus(): List<String>?
}
