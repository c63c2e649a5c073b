/*
 * Reader over one head chunk, with a shared Empty instance of zero remaining bytes; nextHead
 * yields no further chunk, release does nothing, and ByteBuffer readBytes always returns 0.
 */
package com.jaldavo.sdk.internal

import java.nio.ByteBuffer

class BytePacketReader(head: ChunkBuffer, remaining: Long, pool: ObjectPool<ChunkBuffer>) : ByteReadPacketBase(head, remaining, pool) {

    init {
        initialize()
    }

    override fun nextHead(): ChunkBuffer? = null

    override fun release() {
        // do nothing
    }

    override fun readBytes(destination: ByteBuffer, offset: Int, length: Int) = 0

    override fun toString(): String = "ByteReadPacket[${hashCode()}]"

    companion object {

        val Empty: BytePacketReader = BytePacketReader(ChunkBuffer.Empty, 0, ChunkBuffer.Pool)
    }
}
