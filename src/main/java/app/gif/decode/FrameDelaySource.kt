package app.gif.decode

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ForwardingSource
import okio.Source

/**
 * A source that rewrites GIF graphic control extension blocks whose frame delay is below
 * 2 hundredths of a second to a delay of 10 hundredths of a second.
 */
class FrameDelaySource(delegate: Source) : ForwardingSource(delegate) {

    /**
     * Holds bytes read ahead from the delegate so the marker and the bytes after it can be
     * inspected before they are passed on.
     */
    private val buffer = Buffer()

    private fun readFromSource(sink: Buffer, byteCount: Long): Long {
        return buffer.read(sink, byteCount).coerceAtLeast(0)
    }

    /**
     * Returns the buffer offset of the first full match, or -1 when the first byte no longer
     * occurs in the buffered bytes.
     */
    private fun indexOf(bytes: ByteString): Long {
        var indexInSource = -1L
        while (true) {
            indexInSource = buffer.indexOf(bytes[0], indexInSource + 1)
            if (indexInSource == -1L) return -1L

            if (!request(bytes.size.toLong())) continue

            if (buffer.rangeEquals(indexInSource, bytes)) return indexInSource

        }
    }

    /**
     * True when the buffer already holds byteCount bytes; otherwise reads the shortfall once and
     * reports whether that read supplied it all.
     */
    private fun request(byteCount: Long): Boolean {
        if (buffer.size >= byteCount) return true
        val toRead = byteCount - buffer.size
        return (super.read(buffer, toRead) == toRead)
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        // ensure we have a good sized buffer filled so peeking (aka indexOf) works
        request(byteCount)

        // An empty buffer after the fill means the delegate is exhausted; a zero-byte request
        // still returns 0.
        if (buffer.size == 0L) return if (byteCount == 0L) 0L else -1L


        var bytesRead = 0L
        while (true) {
            val index = indexOf(extensionMarker)
            if (index == -1L) break
            bytesRead += readFromSource(sink, index + 4) // copy everything up to and including the marker
            // packed byte, 2-byte delay, transparent color index and block terminator
            if (request(5) && buffer[4] == 0.toByte()) {
                // The delay is little-endian: low byte at offset 1, high at 2, so bytes 01 00 give
                // 1.
                val delay = (buffer[2].toUByte().toInt() shl 8) or buffer[1].toUByte().toInt()
                if (delay < 2) {
                    // Writes the packed byte and a delay of 10, then skips those three originals;
                    // the remaining bytes pass through unchanged on the next copy.
                    sink.writeByte(buffer[0].toInt())
                    sink.writeByte(10) // 10 hundredths of a second
                    sink.writeByte(0)
                    buffer.skip(3)
                }
            }
        }
        if (bytesRead < byteCount) {
            bytesRead += readFromSource(sink, byteCount - bytesRead)
        }
        // Returns -1 only when nothing was copied.
        return if (bytesRead == 0L) -1L else bytesRead
    }

    private companion object {
        /**
         * The zero byte ending the previous block, then the graphic control extension header; the
         * fixed offsets above count from its end.
         */
        private val extensionMarker = "0021F904".decodeHex()
    }
}
