/*
 * Copies up to limit bytes from a read channel into a sink. When both sides are the same channel
 * kind it uses a direct path; otherwise it runs a pooled-buffer loop.
 */
package com.jaldavo.sdk.internal

suspend fun ByteReadChannel.copyToLimit(
    dst: AsyncSink,
    limit: Long
): Long {
    require(this !== dst)

    if (limit == 0L) return 0L
    if (this is ByteChannelSequential && dst is ByteChannelSequential) {
        return dst.copyDirect(this, limit, null)
    }
    if (this is ByteBufferChannel && dst is ByteBufferChannel) {
        return this.copyDirect(dst, limit)
    }

    return copyToImpl(dst, limit)
}

private suspend fun ByteReadChannel.copyToImpl(
    dst: AsyncSink,
    limit: Long
): Long {
    val buffer = ChunkBuffer.Pool.borrow()
    var copied = 0L
    val needFlush = !dst.isClosed
    try {
        while (copied != limit) {
            // Each read is capped at the bytes still allowed, so the total never exceeds limit.
            buffer.resetForWrite(minOf(buffer.capacity.toLong(), limit - copied).toInt())
            val rc = readInto(buffer)
            if (rc == -1) break
            dst.writeBuffer(buffer)
            // Flushes only when the source has nothing buffered, and only if the sink was open
            // when copying began.
            if (needFlush && availableForRead == 0) {
                dst.flush()
            }
            copied += rc
        }
    } catch (e: Throwable) {
        dst.cancel(e)
        throw e
    } finally {
        buffer.release(ChunkBuffer.Pool)
    }
    return copied
}
