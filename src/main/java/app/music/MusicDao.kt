/*
 * Room DAO over the "music" table, used by MusicRepositoryImpl. Reads and deletes go by id. Two
 * single-column updates change one field and leave the rest of the row as it is.
 */
package app.music

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MusicDao {

    @Query("SELECT * FROM music WHERE id = :id")
    suspend fun getById(id: Int): Music

    @Query("SELECT * FROM music")
    suspend fun getAll(): List<Music>

    /**
     * REPLACE means any row in the list whose id already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(music: List<Music>)

    @Update
    suspend fun update(music: Music)

    /**
     * Not suspend, so it runs on the caller's thread. Room rejects calls made on the main thread
     * unless the database allows main-thread queries.
     */
    @Query("UPDATE music SET localPath = :localPath WHERE id = :id")
    fun updateLocalPath(id: Int, localPath: String)

    @Query("UPDATE music SET playDate = :playDate WHERE id = :id")
    fun updatePlayDate(id: Int, playDate: Long)

    @Delete
    suspend fun delete(music: Music)
}
