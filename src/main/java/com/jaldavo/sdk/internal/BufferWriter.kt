package com.jaldavo.sdk.internal

import io.ktor.utils.io.core.InsufficientSpaceException
import java.nio.ByteBuffer

/**
 * Copies the remaining bytes of [source] into this buffer at its write position.
 */
fun BufferSource.writeBuffer(source: ByteBuffer) {
	var from = source.remaining()
	val to = backingBuffer()
	val idx = writePosition()
	val remaining = limit() - idx
	// Checked before copying, so on too little space nothing is written and the write position
	// stays put.
	if (remaining < from) throw InsufficientSpaceException("buffer content", from, remaining)
	BufferCopier.copy(source, to, idx)
	advanceWritePosition(from)
}
