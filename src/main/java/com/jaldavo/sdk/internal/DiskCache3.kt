/*
 * Describes a key-based disk cache in which each entry has a data file and a metadata file.
 * Entries are read through Snapshot and written through Editor. Builder works out the cache size
 * and constructs TA3.
 */
package com.jaldavo.sdk.internal

import java.io.IOException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface DiskCache3 {
    @Throws(IOException::class)
    fun openSnapshot(key: String): Snapshot?

    @Throws(IOException::class)
    fun edit(key: String): Editor?

    val fileSystem: Ya1

    interface Snapshot : AutoCloseable {
        val data: FilePath

        val metadata: FilePath

        @Throws(IOException::class)
        fun edit(): Editor?
    }

    interface Editor {
        @get:Throws(IOException::class)
        val data: FilePath

        @get:Throws(IOException::class)
        val metadata: FilePath

        @Throws(IOException::class)
        fun commitSnapshot(): Snapshot?

        @Throws(IOException::class)
        fun abort()
    }

    class Builder {
        private var directory: FilePath? = null
        private var fileSystem = getDefault()

        /**
         * Used only when cleanupFraction is zero or negative, and 0 unless changed.
         */
        private var fixedSize = 0L
        private var cleanupFraction = 0.02
        private var minSize = 10L * 1024 * 1024 // 10 мб
        private var maxSize = 250L * 1024 * 1024 // 250 мб

        private var coroutineContext: CoroutineContext = EmptyCoroutineContext

        fun build(): DiskCache3 {
            // setDirectory must be called before build, otherwise build throws
            // IllegalStateException.
            val finalDirectory = checkNotNull(directory) { "directory == null" }

            // A positive cleanupFraction makes the size that share of the directory's free bytes,
            // clamped to 10–250 MB. For example, 0.02 of 2,000 MB gives 40 MB, while 0.02 of 100
            // MB gives 2 MB, which is raised to 10 MB. A failed free-space query falls back to
            // minSize.
            val size = if (cleanupFraction > 0) {
                try {
                    val availableBytes = availableBytes(fileSystem, finalDirectory)

                    val targetSize = (cleanupFraction * availableBytes)
                        .toLong()
                        .coerceIn(minSize, maxSize)
                    targetSize
                } catch (ignore: Exception) {
                    minSize
                }
            } else {
                fixedSize
            }

            return TA3(size, finalDirectory, fileSystem, coroutineContext)
        }

        fun setDirectory(directory: FilePath): Builder {
            this.directory = directory
            return this
        }
    }
}
