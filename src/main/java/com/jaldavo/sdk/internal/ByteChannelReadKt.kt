package com.jaldavo.sdk.internal

// Copies exactly [length] bytes into [dst] segment by segment; fails when the input ends early.
// A segment is released on a failed copy or once the last bytes were taken from it.
fun ByteInput.readFullyTo(dst: WritableBuffer, length: Int) {
    var remaining = length
    // Null means no bytes at all; the loop is skipped and failEof gets the full length.
    var head: Segment? = prepareRead(1)
    while (head != null) {
        var ownsHead = true
        try {
            // E.g. remaining 10 with 4 bytes in the segment copies 4 and leaves 6.
            val limit = minOf(remaining, head.limit() - head.pos())
            head.copyTo(dst, limit)
            remaining -= limit
            // Past this point the segment is not released here on failure, so an error from
            // advance does not release it twice.
            ownsHead = false
            // Length 0 copies nothing and releases the first segment.
            if (remaining <= 0) {
                release(head)
                break
            }
            head = advance(head)
        } catch (e: Throwable) {
            if (ownsHead) release(head)
            throw e
        }
    }
    // Reached only when the segments ran out first.
    if (remaining > 0) failEof(remaining)
}

// Same as [readFullyTo], copying into [dst] starting at [offset].
fun ByteInput.readFullyToArray(dst: ByteArray, offset: Int, length: Int) {
    var index: Int = offset
    var remaining: Int = length
    var head: Segment? = prepareRead(1)
    while (head != null) {
        var ownsHead: Boolean = true
        try {
            val limit: Int = minOf(remaining, head.limit() - head.pos())
            head.copyToArray(dst, index, limit)
            remaining -= limit
            val newIndex = index + limit
            index = newIndex

            ownsHead = false
            if (remaining <= 0) {
                release(head)
                break
            }
            head = advance(head)
        } catch (e: Throwable) {
            if (ownsHead) release(head)
            throw e
        }
    }
    if (remaining > 0) failEof(remaining)
}
