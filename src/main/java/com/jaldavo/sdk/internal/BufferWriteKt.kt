/*
 * Extension functions that copy bytes into a BufferSink one segment at a time. When the current
 * segment fills, they ask for a fresh writable segment. finish runs at the end, even if a write
 * throws.
 */
package com.jaldavo.sdk.internal

import kotlin.math.min

/**
 * By default this copies every unread byte of src, which is pos minus readPos.
 */
fun BufferSink.writeBuffer(src: BufferSource, length: Int = src.pos - src.readPos) {
    var remaining = length
    var head = writableSegment(1, null)
    try {
        while (true) {
            // Each pass writes as much as fits between the segment's pos and limit, capped by how
            // much is left.
            val written = min(remaining, head.limit - head.pos)
            head.writeFrom(src, written)
            remaining -= written
            // A zero length still does one zero-byte write before the loop stops.
            if (remaining <= 0) {
                break
            }
            head = writableSegment(1, head)
        }
    } finally {
        finish()
    }
}

fun BufferSink.writeByteArray(src: ByteArray, offset: Int, length: Int) {
    var pos = offset
    var remaining = length
    var head = writableSegment(1, null)
    try {
        while (true) {
            val written = min(remaining, head.limit - head.pos)
            head.writeFrom(src, pos, written)
            pos += written
            remaining -= written
            if (remaining <= 0) {
                break
            }
            head = writableSegment(1, head)
        }
    } finally {
        finish()
    }
}
