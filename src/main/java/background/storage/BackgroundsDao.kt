/*
 * Room data access for the backgrounds table, with two insert paths and one query that reads each
 * row as BackgroundFull.
 */
package background.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.background.BackgroundDetails
import app.background.BackgroundFull
import app.background.BackgroundSummary

@Dao
interface BackgroundsDao {

    @Insert
    suspend fun insertServerBackgrounds(entities: List<BackgroundDetails>)

    @Insert
    suspend fun insertLocalBackground(entity: BackgroundSummary)


    /**
     * Reads the whole table with no filter or ordering.
     */
    @Query("SELECT * FROM backgrounds")
    suspend fun getFullBackgrounds(): List<BackgroundFull>
}
