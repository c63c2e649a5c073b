package com.jaldavo.sdk.internal

import java.io.File

internal interface FileCacheStore {
    val memoryCache: YearReviewPage

    val diskCache: DiskCache

    fun clear()

    fun writeFile(file: File)
}
