package com.jaldavo.sdk.internal

/** Int array indexed relative to its middle element. */
@JvmInline
internal value class CenteredIntArray(private val data: IntArray) {

    operator fun get(index: Int): Int =
            data[index + centerOffset]

    operator fun set(index: Int, value: Int) {
        data[index + centerOffset] = value
    }

    /**
     * For size 5 the offset is 2, so indices run from -2 to 2. Size 4 allows -2 to 1.
     */
    private val centerOffset: Int get() = data.size / 2
}
