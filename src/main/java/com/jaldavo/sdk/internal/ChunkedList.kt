/*
 * Declares indexed access to chunks, each a run starting at startIndex with a given size and one
 * shared value, plus a visitor over an index range.
 */
package com.jaldavo.sdk.internal

internal interface ChunkedList<T> {

    operator fun get(index: Int): Chunk<T>

    fun processRange(fromIndex: Int, toIndex: Int, block: (Chunk<T>) -> Unit)

    val size: Int

    internal class Chunk<out T>(val startIndex: Int, val size: Int, val value: T) {

        /**
         * A negative startIndex, or a size of zero or less, is passed to failPrecondition.
         */
        init {
            if (startIndex < 0) {
                failPrecondition("startIndex should be >= 0")
            }
            if (size <= 0) {
                failPrecondition("size should be > 0")
            }
        }

    }

}
