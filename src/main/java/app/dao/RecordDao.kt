/*
 * Write-only storage contract for ShopPriceEntity lists, offering just one suspending batch save.
 */
package app.dao

import app.db.entity.ShopPriceEntity

interface RecordDao {
    suspend fun save(list: List<ShopPriceEntity>)
}
