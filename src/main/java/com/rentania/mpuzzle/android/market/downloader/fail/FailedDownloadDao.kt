/*
 * Room queries over the failed-download table, with deletes offered blocking or as a Completable
 * and reads blocking or suspending.
 */
package com.rentania.mpuzzle.android.market.downloader.fail

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable

@Dao
interface FailedDownloadDao {
    /**
     * REPLACE makes saving a known code overwrite its row, so codes stay unique.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(entity: FailedDownload)

    @Delete
    fun deleteSync(entity: FailedDownload)

    @Delete
    fun delete(entity: FailedDownload): Completable

    @Query("SELECT * FROM FailedDownload")
    fun getAll(): List<FailedDownload>

    @Query("SELECT * FROM FailedDownload")
    suspend fun getAllSuspend(): List<FailedDownload>
}
