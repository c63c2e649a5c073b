/*
 * Declares suspending lookups that each report one kind of cache size as a String, plus an overall
 * getCacheSize.
 */
package com.jaldavo.sdk.internal

interface CacheSizeReader {

    suspend fun tempCacheSize(): String

    suspend fun imageCacheSize(): String

    suspend fun dataCacheSize(): String

    suspend fun codeCacheSize(): String

    suspend fun databaseCacheSize(): String

    suspend fun externalCacheSize(): String

    suspend fun webCacheSize(): String

    suspend fun getCacheSize(): String
}
