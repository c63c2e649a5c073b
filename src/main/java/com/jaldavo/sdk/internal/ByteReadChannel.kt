/*
 * Suspending interface for reading bytes into buffers or arrays, draining the rest into a packet
 * reader up to a limit, and cancelling, with properties for close cause, readiness and closed
 * state.
 */
package com.jaldavo.sdk.internal

import java.nio.ByteBuffer

interface ByteReadChannel {
    suspend fun readInto(dst: ReadBuffer): Int
    suspend fun readRemaining(limit: Long = Long.MAX_VALUE): BytePacketReader
    fun cancel(cause: Throwable?): Boolean

    val closedCause: Throwable?
    val availableForRead: Int
    val isClosedForRead: Boolean

    suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int
    suspend fun read(min: Int, consumer: (ByteBuffer) -> Unit)

    companion object {
        // a channel that is already closed
        val pool: ByteReadChannel by lazy {
            val channel = createChannel()
            // closeChannel runs before the lazy block returns, so pool is closed before its first
            // reader gets it, and every later access reuses that instance.
            closeChannel(channel)
            channel
        }
    }
}
