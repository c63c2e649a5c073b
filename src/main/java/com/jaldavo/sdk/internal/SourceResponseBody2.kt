/*
 * Response body that streams the wrapped BufferedSource2 into a byte sink or a file. Closing the
 * body closes the source.
 */
package com.jaldavo.sdk.internal

import kotlin.jvm.JvmInline

@JvmInline
value class SourceResponseBody2(private val source: BufferedSource2) : ResponseBodySource {

    override suspend fun writeTo(sink: BufferedByteSink) {
        source.readAll(sink)
    }

    override suspend fun writeToFile(fileSystem: FileSystem, path: FilePath) {
        // use closes the buffered file sink after the copy, even if readAll throws.
        fileSystem.sink(path, false).bufferSink().use { source.readAll(it) }
    }

    override fun close() {
        source.close()
    }

    override fun toString(): String = "SourceResponseBody(source=$source)"
}
