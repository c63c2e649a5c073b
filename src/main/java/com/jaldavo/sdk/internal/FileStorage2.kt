/*
 * Read-only DataStore over a single file. awaitValue deserializes the file at path through the
 * serializer and falls back to the serializer's default when the file is absent. A shared closed
 * flag makes reads fail once close has run.
 */
package com.jaldavo.sdk.internal

import java.io.FileNotFoundException
import kotlin.io.use
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer

open class FileStorage2<T>(
        protected val fileSystem: FileSystem,
        protected val path: FilePath,
        protected val serializer: Serializer<T>
) : DataStore<T> {

    private val closed = AtomicFlag(false)

    private suspend fun readData(): T {
        // Throws IllegalStateException after close, before any file access.
        checkNotClosed()
        return try {
            fileSystem.source(path).bufferedSource().use { serializer.readFrom(it) }
        } catch (e: FileNotFoundException) {
            // The file may have been created after the first attempt; otherwise fall back to the default
            if (fileSystem.exists(path).not()) return serializer.defaultValue
            // Second and last attempt, so a FileNotFoundException here propagates to the caller.
            fileSystem.source(path).bufferedSource().use { serializer.readFrom(it) }
        }
    }

    override fun close() = closed.setFlag(true)

    override suspend fun awaitValue(): T {
        return readData()
    }

    protected fun checkNotClosed() {
        check(closed.getFlag().not()) { "This scope has already been closed." }
    }
}
