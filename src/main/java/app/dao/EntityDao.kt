/*
 * Room DAO that bulk-writes SKU price rows, replacing any row whose primary key already exists.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.db.entity.SkuPriceEntity

@Dao
interface EntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entities: List<SkuPriceEntity>)
}
