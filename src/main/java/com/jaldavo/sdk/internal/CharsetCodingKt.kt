/*
 * Bridges java.nio charset coders to Input and Output: decoding reads an Input into a String with
 * a character cap, and encoding writes a CharSequence range into an Output's write-head chunks.
 * Encoding loops over chunks and asks for more space when needed, then drains the encoder's final
 * bytes with encodeComplete. Bytes are counted as the drop in each chunk's free space (limit minus
 * writePosition). Each prepareWriteHead run is closed by finishWriteHead in a finally block.
 */
package com.jaldavo.sdk.internal

import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

/**
 * Used only as a capacity hint: packets give their exact remaining count, and other inputs get at
 * least 16.
 */
internal val Input.estimatedSize: Long
    get() = if (this is BytePacket) remaining else maxOf(remaining, 16)

internal fun CharsetDecoder.decodeWithLimit(input: Input, max: Int = Int.MAX_VALUE): String {
    // The capacity is min(max, estimate), so max 10 with 100 remaining gives 10.
    val remaining = minOf(max.toLong(), input.estimatedSize).toInt()
    val result = StringBuilder(remaining)
    CharsetCoder.decodeInto(this, input, result, max)
    return result.toString()
}

internal fun CharsetEncoder.encodeToBuffer(input: CharSequence, fromIndex: Int = 0, toIndex: Int = input.length): BytePacket {
    val builder = PacketBuilder()
    try {
        encodeInto(builder, input, fromIndex, toIndex)
        return builder.build()
    } catch (t: Throwable) {
        // On failure the partly built packet is released before the error is rethrown.
        builder.release()
        throw t
    }
}

private fun CharsetEncoder.drainEncoder(dst: Output): Int {
    var encoded = 0
    var continueLoop: Boolean
    var buffer: ChunkBuffer = dst.prepareWriteHead(1, null)
    try {
        do {
            val before = buffer.limit - buffer.writePosition
            val complete = CharsetCoder.encodeComplete(this, buffer)
            encoded += before - (buffer.limit - buffer.writePosition)
            val bufferSize = if (complete) 0 else 1
            continueLoop = bufferSize != 0
            if (continueLoop) {
                buffer = dst.prepareWriteHead(bufferSize, buffer)
            }
        } while (continueLoop)
    } finally {
        dst.finishWriteHead()
    }

    return encoded
}

internal fun CharsetEncoder.encodeInto(destination: Output, input: CharSequence, fromIndex: Int, toIndex: Int): Int {
    if (fromIndex >= toIndex) return 0

    var index = fromIndex
    var encoded = 0
    var decision = 1
    var buffer: ChunkBuffer = destination.prepareWriteHead(decision, null)
    try {
        while (true) {
            val before = buffer.limit - buffer.writePosition
            val cr = CharsetCoder.encode(this, input, index, toIndex, buffer)
            // A negative count fails with IllegalStateException.
            check(cr >= 0)

            index += cr
            encoded += before - (buffer.limit - buffer.writePosition)

            when {
                // 0 ends the loop. If cr is 0, no characters fit in the current space, so the next
                // chunk must have at least 8 bytes. Otherwise it needs 1.
                index >= toIndex -> decision = 0
                cr == 0 -> decision = 8
                else -> decision = 1
            }

            if (decision <= 0) break

            buffer = destination.prepareWriteHead(decision, buffer)
        }
    } finally {
        destination.finishWriteHead()
    }

    // Adds the bytes the encoder flushes after the last input character.
    encoded += drainEncoder(destination)
    return encoded
}
