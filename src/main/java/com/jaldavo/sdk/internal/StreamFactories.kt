/*
 * Top-level factory functions that turn files, output and input streams and sockets into Sink2 or
 * StreamSource2 objects, plus buffered wrappers and a cipher-wrapping FileSystem. Each function
 * only forwards its arguments to JvmStreams, StreamBuffers or FileSystemWrappers, so behaviour and
 * error handling live in those helpers.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

@Throws(FileNotFoundException::class)
fun fileSink(file: File): Sink2 {
    return JvmStreams.fileSink(file)
}

fun blackholeSink(): Sink2 {
    return StreamBuffers.blackholeSink()
}

fun Sink2.buffered(): BufferedByteSink {
    return StreamBuffers.bufferSink(this)
}

fun StreamSource2.buffered(): BufferedSource2 {
    return StreamBuffers.bufferSource(this)
}

@Throws(IOException::class)
fun wrapWithCipher(fileSystem: FileSystem, filePath: FilePath): FileSystem {
    return FileSystemWrappers.wrapWithCipher(fileSystem, filePath)
}

@Throws(FileNotFoundException::class)
fun appendableFileSink(file: File, append: Boolean = false): Sink2 {
    return JvmStreams.appendableFileSink(file, append)
}

fun outputStreamSink(stream: OutputStream): Sink2 {
    return JvmStreams.outputStreamSink(stream)
}

@Throws(IOException::class)
fun socketSink(socket: Socket): Sink2 {
    return JvmStreams.socketSink(socket)
}

@Throws(FileNotFoundException::class)
fun fileSource(file: File): StreamSource2 {
    return JvmStreams.fileSource(file)
}

fun inputStreamSource(stream: InputStream): StreamSource2 {
    return JvmStreams.inputStreamSource(stream)
}

@Throws(IOException::class)
fun socketSource(socket: Socket): StreamSource2 {
    return JvmStreams.socketSource(socket)
}
