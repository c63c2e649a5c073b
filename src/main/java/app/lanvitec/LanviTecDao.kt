/*
 * Room access to the LanviTec table: bulk insert that replaces rows on key conflict, reads of all
 * rows or only enabled ones, a bulk update, and a count of pending static entries.
 */
package app.lanvitec

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LanviTecDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<LanviTecEntity>)

    @Query("SELECT * FROM ${LanviTecEntity.TABLE_NAME}")
    suspend fun getAll(): List<LanviTecEntity>

    /**
     * This getter is not suspend, so it runs on the calling thread, and it returns enabled rows
     * with the highest weight first.
     */
    @get:Query("SELECT * FROM ${LanviTecEntity.TABLE_NAME} WHERE enabled = 1 ORDER BY weight DESC")
    val active: List<LanviTecEntity>

    @Update
    fun update(entities: List<LanviTecEntity>)

    @Query("SELECT COUNT(*) FROM ${LanviTecEntity.TABLE_NAME} WHERE shown = 0 AND enabled = 1 AND promo_id = 0")
    suspend fun getLanviTecStaticActiveNotShownCount(): Int

}
