/*
 * Room access to the achievement table: read every row or one by id, and upsert a row keyed by id.
 */
package app.achievements3

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AchievementDao {
    @Query("SELECT * FROM achievement")
    suspend fun getAchievements(): List<AchievementEntity>

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM achievement WHERE id=:id")
    suspend fun getAchievement(id: Int): AchievementEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: AchievementEntity)
}
