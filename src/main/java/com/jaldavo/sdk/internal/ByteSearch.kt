package com.jaldavo.sdk.internal

fun BufferedSource.indexOfBytes(
	bytes: Buffer3,
	bytesOffset: Int,
	byteCount: Int,
	fromIndex: Long,
	toIndex: Long,
): Long {
	ByteUtil.checkOffsetAndCount(bytes.size(), bytesOffset.toLong(), byteCount.toLong())

	@Suppress("NAME_SHADOWING") var fromIndex = fromIndex

	check(!closed) { "closed" }
	while (true) {
		val index = DateUtil.bufferIndexOf(buffer, bytes, fromIndex, toIndex, bytesOffset, byteCount)
		if (index != -1L) return index
		// The needle wasn't found. Do we still need to search for it?
		val needleEndOffset = buffer.size() - byteCount + 1L
		// Any later match would start at or beyond toIndex.
		if (needleEndOffset >= toIndex) return -1L
		if (!rangeMatches(buffer, bytes, bytesOffset, byteCount, fromIndex, toIndex)) {
			return -1L
		}
		// Reads up to 8192 more bytes. The end of the source means no match.
		if (source.read(buffer, 8192L) == -1L) return -1L
		// We need search byteCount - 1 bytes to find the needle fully next time.
		fromIndex = maxOf(fromIndex, needleEndOffset)
	}
}

/**
 * Returns true if more bytes may still complete a match: the buffer ends before [toIndex],
 * or a tail of the buffer equals a prefix of the needle.
 */
private fun rangeMatches(
	source: Buffer2,
	bytes: Buffer3,
	offset: Int,
	byteCount: Int,
	fromIndex: Long,
	toIndex: Long,
): Boolean {
	// The buffer ends before toIndex, so later bytes can still fall in range.
	if (source.size() < toIndex) return true

	// The shortest tail to try is one that starts before toIndex.
	val overlapStart = maxOf(1L, source.size() - toIndex + 1).toInt()
	// The longest tail is shorter than the needle, because a full match was already ruled out. It
	// also starts at or after fromIndex.
	val overlapEnd = minOf(byteCount.toLong(), source.size() - fromIndex + 1).toInt() - 1
	// Longer tails are tried first. Any one prefix match is enough.
	for (i in overlapEnd downTo overlapStart) {
		if (source.rangeEquals(source.size() - i, bytes, offset, i)) {
			return true
		}
	}
	return false
}
