/*
 * Declares reading the memory and disk caches, clearing the store and writing a file into it.
 */
package com.jaldavo.sdk.internal

import java.io.File

internal interface FileCacheStore {
    fun getMemoryCache(): YearReviewPage?

    fun getDiskCache(): DiskCache?

    fun clear()

    fun writeFile(file: File)
}
