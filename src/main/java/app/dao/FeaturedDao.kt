/*
 * Room DAO for the FEATURED table: reads rows as FeaturedBundle objects, optionally by target, and
 * clears or bulk-replaces them.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.Featured
import app.db.entity.FeaturedBundle

@Dao
interface FeaturedDao {
    /**
     * LIKE without wildcards matches target ignoring ASCII case; any % or _ in target act as
     * wildcards.
     */
    @Query("SELECT FEATURED.* FROM FEATURED WHERE target LIKE :target")
    fun getFeatureds(target: String): List<FeaturedBundle>

    @Query("SELECT * FROM FEATURED")
    fun getFeatureds(): List<FeaturedBundle>

    @Query("DELETE FROM FEATURED")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(list: List<Featured>)
}
