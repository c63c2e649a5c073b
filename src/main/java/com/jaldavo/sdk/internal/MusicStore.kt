/*
 * Storage contract for Music records: inserts, lookups and deletes suspend, while local-path and
 * play-date updates are plain calls.
 */
package com.jaldavo.sdk.internal

interface MusicStore {
    suspend fun insertAll(music: List<Music>)

    suspend fun getAll(): List<Music>

    fun updateLocalPath(id: Int, localPath: String)

    suspend fun getById(id: Int): Music?

    fun updatePlayDate(id: Int, playDate: Long)

    suspend fun insert(music: Music)

    suspend fun delete(music: Music)
}
