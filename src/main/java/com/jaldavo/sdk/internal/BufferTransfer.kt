package com.jaldavo.sdk.internal

/**
 * Moves up to maxSize readable bytes from other, advances both positions and returns the count
 * moved.
 */
internal fun BufferSource.append(other: BufferSource, maxSize: Int): Int {
    // Max size we can copy to this buffer
    val size = Math.min(other.writePosition() - other.readPosition(), maxSize)

    if (writeLimit() - writePosition() <= size) {
        ensureWriteSpace(size)
    }

    ByteBuffers.copyBytes(other.buffer(), this.buffer(), other.readPosition(), size, this.writePosition())
    other.advanceReadPosition(size)
    this.advanceWritePosition(size)

    return size
}

private fun BufferSource.ensureWriteSpace(writeSize: Int) {
    val capacityLeft = writeLimit() - writePosition()

    // Usable room is the gap to the write limit plus the space past it up to capacity; short of
    // writeSize, this throws.
    if (capacityLeft + (capacity() - writeLimit()) < writeSize) {
        throw IllegalArgumentException("Can't append buffer: not enough free space at the end");
    }

    // Compaction runs only when the write would pass the write limit.
    if (writePosition() + writeSize - writeLimit() > 0) {
        compact()
    }
}

/**
 * Prepends the readable bytes of [other] to this buffer and returns their count.
 * There must be enough space before the read position of this buffer to hold them.
 */
internal fun BufferSource.prepend(other: BufferSource): Int {
    val readSize = other.writePosition() - other.readPosition()
    val beginning = readPosition()

    if (beginning < readSize) {
        throw IllegalArgumentException("Not enough space in the beginning to prepend bytes")
    }

    // With read position 10 and 4 bytes, they land at 6..9 and the read position becomes 6.
    val start = beginning - readSize
    ByteBuffers.copyBytes(other.buffer(), this.buffer(), other.readPosition(), readSize, start)
    other.advanceReadPosition(readSize)
    this.setReadPosition(start)

    return readSize
}
