/*
 * Room queries that read and write the avatar and frame id tables, each read whole and inserted in
 * batches.
 */
package com.rentania.mpuzzle.android.tournament.data.avatars

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AvatarsDao {

    @Query(value = "SELECT * from tb_avatars")
    suspend fun getAvatars(): List<AvatarEntity>

    @Query(value = "SELECT * from tb_frames")
    suspend fun getFrames(): List<FrameEntity>

    /**
     * REPLACE makes a repeated id overwrite its existing row, so inserting the same list again
     * does not fail on duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAvatars(entities: List<AvatarEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFrames(entities: List<FrameEntity>)
}
