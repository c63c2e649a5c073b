/*
 * Storage contract for codes of failed downloads, with blocking, Rx and coroutine variants of
 * delete and read.
 */
package com.rentania.mpuzzle.android.market.downloader.fail

import io.reactivex.Completable

interface FailedDownloadRepository {
    fun add(code: String)
    fun deleteSync(code: String)
    fun delete(code: String): Completable
    suspend fun deleteSuspend(code: String)
    fun getAll(): List<String>
    suspend fun getAllSuspend(): List<String>
}
