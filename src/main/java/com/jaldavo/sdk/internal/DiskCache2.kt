/*
 * Describes a key-based disk cache: get opens a Snapshot whose data and metadata paths can be
 * read, and edit returns an Editor for writing those paths, which ends with commitAndGet or abort.
 * A Snapshot can also start an Editor and, being Closeable, should be closed after use. Builder
 * collects the directory and sizing options and returns an SA3 built from them as the DiskCache2.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.os.StatFs
import java.io.Closeable
import java.io.File
import java.io.IOException

interface DiskCache2 {
    @Throws(IOException::class)
    fun get(key: String): Snapshot?
    @Throws(IOException::class)
    fun edit(key: String): Editor?
    val fileSystem: FileSystem
    interface Snapshot : Closeable {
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
        fun commitAndGet(): Snapshot?
        @Throws(IOException::class)
        fun abort()
    }

    class Builder {
        private var fileSystem: FileSystem = FileSystem.DEFAULT
        private var directory: FilePath? = null
        private var maxSizePercent = 0.02 // 2%
        private var maxSizeLimit = 250L * 1024L * 1024L // 250MB
        private var minSize =
            10L * 1024L * 1024L // 10MB
        private var fixedSize = 0L
        private var dispatcher: WorkDispatcher = Dispatchers.IO

        /**
         * The directory to read and write cached values.
         */
        fun setDirectory(directory: FilePath) = apply { this.directory = directory }
        /**
         * Wraps the File as a FilePath and delegates to the other overload, so both end up setting
         * the same directory.
         */
        fun setDirectory(directory: File) = setDirectory(
            FilePath.fromFile(directory))
        
        /**
         * A directory must be set before building; otherwise checkNotNull throws
         * IllegalStateException with the message "directory == null".
         */
        fun build(): DiskCache2 {
            val directory =
                checkNotNull(directory) { "directory == null" }

            // Use a percentage of the available disk space within a clamped range.
            val maxSize = if (maxSizePercent > 0) {
                try {
                    val statFs = StatFs(directory.toFile().absolutePath)
                    val bytes = maxSizePercent * statFs.blockCountLong * statFs.blockSizeLong
                    // The volume size is block count times block size: for example, 2% of 64 GiB
                    // is about 1.3 GiB, which is clamped down to 250 MB, while 2% of 256 MiB is
                    // about 5 MiB, which is raised to 10 MB.
                    bytes.toLong().coerceIn(minSize, maxSizeLimit)
                } catch (_: Exception) {
                    // If StatFs throws for this path, the cache size falls back to the 10 MB
                    // floor.
                    minSize
                }
            } else {
                // fixedSize, which is 0 by default, applies only when maxSizePercent is not
                // positive.
                fixedSize
            }

            return SA3(
                maxSize = maxSize,
                directory = directory,
                fileSystem = fileSystem,
                dispatcher = dispatcher
            )
        }
    }
}
