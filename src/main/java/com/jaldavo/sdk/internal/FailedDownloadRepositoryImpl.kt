/*
 * Stores download codes in the download_fails.db database, wrapping each code string in a
 * CodeHolder before every DAO call and unwrapping the rows back to plain strings in getAll.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadDatabase
import kotlinx.coroutines.withContext

internal class FailedDownloadRepositoryImpl(context: Context) : CodeRepository {

    private val database = databaseBuilder(context,
            FailedDownloadDatabase::class.java, "download_fails.db")
            .build()

    override fun findByCode(code: String): DaoOperation =
            database.getFailedDownloadDao().lookup(CodeHolder(code))


    override fun add(code: String) =
            database.getFailedDownloadDao().insert(CodeHolder(code))

    /**
     * Only this method switches to Dispatchers.IO; the other methods run their DAO call on
     * whatever thread calls them.
     */
    override suspend fun addCodeSuspending(code: String) = withContext(Dispatchers.IO){
        database.getFailedDownloadDao().delete(CodeHolder(code))
    }

    override fun removeCode(code: String) =
            database.getFailedDownloadDao().delete(CodeHolder(code))

    override fun getAll(): List<String> =
            database.getFailedDownloadDao().getAll().map { it.code }

    companion object
}
