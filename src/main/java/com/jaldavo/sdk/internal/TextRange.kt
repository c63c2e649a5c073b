package com.jaldavo.sdk.internal

/**
 * Start sits in the high 32 bits and end in the low 32. For example, start 2 and end 5 pack to
 * 0x0000000200000005.
 */
@Immutable
@JvmInline
value class TextRange(val packedValue: Long) {

    /** The start offset of the range. */
    inline val start: Int
        get() = (packedValue shr 32).toInt()

    /** The end offset of the range. */
    inline val end: Int
        get() = (packedValue and 0xFFFFFFFFL).toInt()

    /** Whether the range is collapsed and has 0 length. */
    inline val collapsed: Boolean
        get() = start == end

    /** Returns the smaller value of [start] and [end]. */
    inline val min: Int
        get() = minOf(start, end)

    /** Returns the larger value of [start] and [end]. */
    inline val max: Int
        get() = maxOf(start, end)

    /** Returns the difference between [end] and [start]. */
    inline val length: Int
        get() = max - min

    override fun toString(): String {
        return "TextRange($start, $end)"
    }

    companion object {
        /**
         * A packed 0 decodes to start 0 and end 0, a collapsed range at offset 0.
         */
        val Zero: TextRange = TextRange(0)
    }
}
