/*
 * Reads a value by deserializing the whole file on each call. When the file is missing it falls
 * back to the serializer's default. Closing only sets a flag, which makes every later read fail.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer

internal open class FileStorage<T>(
    protected val file: File,
    protected val serializer: Serializer<T>
) : DataStore<T> {
    private val closed = AtomicBoolean(false)

    override suspend fun awaitValue(): T {
        checkNotClosed()

        return try {
            return file.inputStream().use { serializer.readFrom(it) }
        } catch (ex: FileNotFoundException) {
            // Read again if the file exists by now, otherwise fall back to the default value
            if (file.exists()) {
                return FileInputStream(file).use { serializer.readFrom(it) }
            }
            // Reached only when the file was absent on both checks.
            serializer.defaultValue
        }
    }

    override fun close() {
        closed.set(true)
    }

    protected fun checkNotClosed() {
        // This throws IllegalStateException once close has run, and nothing resets the flag.
        check(!closed.get()) {
            "This scope has already been closed."
        }
    }
}
