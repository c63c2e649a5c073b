/*
 * Writes a value to a file by serializing it into a buffered sink opened on the store's path,
 * after checking that the store is not closed.
 */
package com.jaldavo.sdk.internal

class OkioDataStore<T>(
    fileSystem: FileSystem,
    path: FilePath,
    serializer: Serializer<T>,
) : FileStorage2<T>(fileSystem, path, serializer), SendChannel2<T> {
    override suspend fun writeData(value: T) {
        checkNotClosed()
        // The nested use blocks close both the buffer and the raw sink even when writeTo throws.
        fileSystem.sink(path).use { sink ->
            sink.outputSink().bufferSink().use { sinkBuffer ->
                serializer.writeTo(value, sinkBuffer)
                sink.flush()
            }
        }
    }
}
