/*
 * Writes a replacement for one Unicode code point into a byte sink, using three packed lookup
 * strings. writeCodePoint first finds the section for bits 7 to 20 of the code point. It then
 * binary-searches that section's four-char range entries on the low seven bits. The entry's type
 * char decides the action: copy a mapping substring, shift the code point by a delta, drop it,
 * keep it, or write one or two raw bytes.
 */
package com.jaldavo.sdk.internal

internal class CodePointWriter(
    private val sections: String,
    private val ranges: String,
    private val mappings: String
) {
    /**
     * Searches entries [leftIndex, rightIndex), each starting with the low seven bits of its first
     * code point. It returns the char offset of the exact match, or of the entry just below the
     * key.
     */
    private fun binarySearchCodePoint(codePoint: Int, leftIndex: Int, rightIndex: Int): Int {
        val packed = (codePoint and 0x7f)

        var l = leftIndex
        var r = rightIndex - 1

        var mid = 0
        var cmpResult = 0

        while (true) {
            if (l > r) {
                // not found: encode the insertion point
                mid = -l - 1
                break
            }
            mid = (l + r) / 2
            cmpResult = packed.compareTo(ranges[mid * 4].code) // start codePoint & 0b1111111
            if (cmpResult < 0) r = mid - 1
            else if (cmpResult > 0) l = mid + 1
            else break
        }

        // when not found, use the range that starts just before the code point
        return if (mid >= 0) mid * 4 else (-mid - 2) * 4
    }

    /**
     * Section entries are four chars: a key pair, then the index of the section's first range
     * entry. A miss that ends with l = 3 gives mid = -4, and (4 - 2) * 4 = offset 8, the entry
     * below.
     */
    private fun findSectionOffset(codePoint: Int): Int {
        // 0x1F600 gives key 0x3EC, and its low bits 0x00 are searched later.
        val key = (codePoint and 0x1fff80) shr 7

        var l = 0
        var r = sections.length / 4 - 1

        var mid = 0
        var cmpResult = 0

        while (true) {
            if (l > r) {
                // not found: encode the insertion point
                mid = -l - 1
                break
            }
            mid = (l + r) / 2
            cmpResult = key.compareTo(sections.readPair(mid * 4))
            if (cmpResult < 0) r = mid - 1
            else if (cmpResult > 0) l = mid + 1
            else break
        }

        // when not found, use the section that starts just before the code point
        return if (mid >= 0) mid * 4 else (-mid - 2) * 4
    }

    fun writeCodePoint(codePoint: Int, sink: BufferedByteSink): Boolean {
        val sectionOffset = findSectionOffset(codePoint)

        val fromIndex = sections.readPair(sectionOffset + 2)
        // A section's ranges end where the next section's begin, and the last section runs to the
        // end of ranges.
        val untilIndex = if (sectionOffset + 4 < sections.length) {
            sections.readPair(sectionOffset + 6)
        } else {
            ranges.length / 4
        }

        val rangesIndex = binarySearchCodePoint(codePoint, fromIndex, untilIndex)

        val typeChar = ranges[rangesIndex + 1]
        when (typeChar) {
            in '\u0000'..'?' -> {
                val offset = ranges.readPair(rangesIndex + 2)
                val endIndex = offset + typeChar.code
                sink.writeUtf8(mappings, offset, endIndex)
            }

            in '@'..'O' -> {
                val md = ranges[rangesIndex + 2].code
                val lw = ranges[rangesIndex + 3].code
                // The delta is 18 bits: the type char's low nibble, then two 7-bit chars, so 'A',
                // 2, 3 gives 16384 + 256 + 3 = 16643.
                val outCodePoint = (codePoint - ((typeChar.code and 0x0f) shl 14 or (md shl 7) or lw))
                sink.writeUtf8CodePoint(outCodePoint)
            }

            in 'P'..'_' -> {
                val md = (ranges[rangesIndex + 2].code) shl 7
                val lw = ranges[rangesIndex + 3].code
                val outCodePoint = (codePoint + ((typeChar.code and 0x0f) shl 14 or md or lw))
                sink.writeUtf8CodePoint(outCodePoint)
            }

            'w' -> {
                // skips the codepoint
                return true
            }

            'x' -> {
                sink.writeUtf8CodePoint(codePoint)
            }

            'y' -> {
                sink.writeUtf8CodePoint(codePoint)
                // Only this type returns false, and it still writes the code point first.
                return false
            }

            'z' -> {
                val b0 = ranges[rangesIndex + 2].code
                sink.writeByte(b0)
            }

            '{' -> {
                val b0 = ranges[rangesIndex + 2].code or 0x80
                sink.writeByte(b0)
            }

            '|' -> {
                val b0 = ranges[rangesIndex + 2].code
                sink.writeByte(b0)
                val b1 = ranges[rangesIndex + 3].code
                sink.writeByte(b1)
            }

            '}' -> {
                val b0 = (ranges[rangesIndex + 2].code or 0x80)
                sink.writeByte(b0)
                val b1 = (ranges[rangesIndex + 3].code)
                sink.writeByte(b1)
            }

            '~' -> {
                val b0 = (ranges[rangesIndex + 2].code)
                sink.writeByte(b0)
                val b1 = (ranges[rangesIndex + 3].code) or 0x80
                sink.writeByte(b1)
            }

            '\u007f' -> {
                val b0 = (ranges[rangesIndex + 2].code) or 0x80
                sink.writeByte(b0)
                val b1 = (ranges[rangesIndex + 3].code) or 0x80
                sink.writeByte(b1)
            }

            else -> {
                // Any unmatched type char, such as '`' through 'v', throws IllegalStateException.
                error("unexpected rangesIndex for $codePoint")
            }
        }

        return true
    }
}
