/*
 * Hands out the buffered source supplied at construction until close() is called, and closes it
 * quietly on close. The constructor throws IllegalArgumentException unless cacheDirectory is a
 * directory. source() and close() are synchronized on the instance, and source() throws
 * IllegalStateException after close.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.IOException

internal class CachedFileSource(source: BufferedSource, private val cacheDirectory: File, private val metadata: SourceProvider.Metadata?) : SourceProvider() {

    private var closed = false

    private var cacheEntry: FilePath? = null

    private var bufferedSource: BufferedSource ?= null

    init {
        this.bufferedSource = source
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    private fun checkNotClosed() {
        check(!closed) { "closed" }
    }

    @Throws(IOException::class)
    @Synchronized
    override fun close() {
        closed = true
        bufferedSource?.closeQuietly()
        // Deletes the cache entry file only when one has been set.
        cacheEntry?.let { fileSystem.delete(it) }
    }

    override fun getMetadata(): SourceProvider.Metadata? = metadata

    @Synchronized
    override fun source(): BufferedSource {
        checkNotClosed()

        bufferedSource?.let {
            return it
        }

        return fileSystem.source(cacheEntry!!).bufferSource().apply {
            bufferedSource = this
        }
    }

    val fileSystem: FileSystem
        get() = FileSystem.SYSTEM

}
