/*
 * Stores failed-download codes in a Room database, wrapping each code in a FailedDownload row for
 * writes and deletes and mapping rows back to codes on reads; the suspend variants run off the
 * calling thread.
 */
package com.rentania.mpuzzle.android.market.downloader.fail

import android.content.Context
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.Completable

class FailedDownloadRepositoryImpl(context: Context): FailedDownloadRepository {
    /**
     * No allowMainThreadQueries is set, so Room rejects the blocking add, deleteSync and getAll
     * calls when they are made on the main thread.
     */
    private val database = Room
            .databaseBuilder(
                context, FailedDownloadDatabase::class.java,
                DATABASE_NAME).build()

    override fun add(code: String) {
        database
                .failedDownloadDao()
                .save(FailedDownload(code))
    }

    /**
     * Delete matches rows on the primary key, so a new row holding only the code is enough to
     * remove the stored one.
     */
    override fun deleteSync(code: String) {
        database
            .failedDownloadDao()
            .deleteSync(FailedDownload(code))
    }

    override fun delete(code: String): Completable {
         return database
                .failedDownloadDao()
                .delete(FailedDownload(code))
    }

    override suspend fun deleteSuspend(code: String) {
        withContext(Dispatchers.IO){
            database
                .failedDownloadDao()
                .deleteSync(FailedDownload(code))
        }
    }

    override fun getAll(): List<String> {
        return database
                .failedDownloadDao()
                .getAll()
                .map { it.code }
    }

    override suspend fun getAllSuspend(): List<String> {
        return database
            .failedDownloadDao()
            .getAllSuspend()
            .map { it.code }
    }

    private companion object {
        const val DATABASE_NAME = "download_fails.db"
    }
}
