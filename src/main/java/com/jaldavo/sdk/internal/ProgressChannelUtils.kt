/*
 * Copies the source channel into a new writer coroutine's channel chunk by chunk through a pooled
 * buffer, reporting the running byte total to the listener after each chunk.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

/**
 * Копирует канал [PM] в новый канал, сообщая слушателю о прогрессе чтения.
 */
fun PM.observeProgress(
    context: CoroutineContext,
    contentLength: Long?,
    listener: suspend (bytesReadTotal: Long, contentLength: Long) -> Unit
): PM {
    val observedChannel = this
    return EmptyScope.writer(context, autoFlush = true) {
        val bufferPool = BufferPool3.bufferPool
        val instance = bufferPool.borrow()

        try {
            val buffer = instance as ByteArray
            // An unknown length is reported as -1. With length 150, reads of 100 and then 50 bytes
            // give the calls (100, 150) and (150, 150).
            val length = contentLength ?: -1L
            var totalRead: Long = 0

            while (!observedChannel.o()) {
                val readBytesCount = observedChannel.readAvailable(buffer)
                screenState.writeBytes(buffer, 0, readBytesCount)
                totalRead += readBytesCount
                listener(totalRead, length)
            }

            val cause = observedChannel.k()
            screenState.close(cause)
            // The value from k() is passed to close. When it is null and nothing was read, the
            // listener still gets one (0, length) call.
            if (cause == null && totalRead == 0L) {
                listener(totalRead, length)
            }
        } finally {
            bufferPool.recycle(instance)
        }
    }.channel
}
