/*
 * Suspend queries that each return a storage size as text: per folder, for the cache, for grouped
 * internal folders, and for the app overall.
 */
package com.rentania.mpuzzle.android.activities

interface FolderSizeAnalyzer {
    suspend fun getFolderLogSize(): String
    suspend fun getFolderMusicSize(): String
    suspend fun getFolderPuzzlePackSize(): String
    suspend fun getFolderSweetWeekendSize(): String
    suspend fun getFolderGardenerSize(): String
    suspend fun getCacheSize(): String
    suspend fun getEvritoInternalFoldersSize(): String
    suspend fun getAppTotalSize(): String
}
