/*
 * Builds one process-wide disk cache, in a folder under the storage base directory, the first time
 * diskCache is read. Later reads return that same instance.
 */
package com.jaldavo.sdk.internal

private val cacheLazy = lazy { createCache() }

private fun getCache(): DiskCache3 = cacheLazy.value

private fun createCache(): DiskCache3 {
    return DiskCache3.Builder().apply {
        setDirectory(StorageFileSystem.BASE_DIRECTORY.resolve("coil3_disk_cache"))
    }.build()
}

val diskCache: DiskCache3?
    get() = getCache()
