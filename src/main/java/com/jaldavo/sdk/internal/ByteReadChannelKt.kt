/*
 * Shorthand channel helpers: cancel with no cause, copy up to a limit and then close the
 * destination, and read into a whole array.
 */
package com.jaldavo.sdk.internal

fun ByteReadChannel.cancel(): Boolean {
    return cancel(null)
}

suspend fun ByteReadChannel.copyAndClose(
    dst: ByteWriteChannel,
    limit: Long = Long.MAX_VALUE
): Long {
    val copied = copyTo(dst, limit)
    dst.close()
    return copied
}

suspend fun ByteReadChannel.readAvailable(dst: ByteArray) =
    this.readAvailable(dst, 0, dst.size)
