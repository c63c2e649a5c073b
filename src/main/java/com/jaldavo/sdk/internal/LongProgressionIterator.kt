/*
 * Yields Long values from first toward last by step, with last as the final value.
 */
package com.jaldavo.sdk.internal

/** An iterator over a sequence of values of type `Long`.  */
internal class LongProgressionIterator(
    first: Long, last: Long, step: Long
) : LongIteratorBase() {
    private val last: Long = last
    private val step: Long = step

    /**
     * Empty when first lies beyond last in step's direction, e.g. first 5, last 1, step 1; next is
     * then set to last, so nextLong throws.
     */
    private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last
    private var next: Long = if (hasRemaining) first else last

    override fun hasNext(): Boolean {
        return hasRemaining
    }

    override fun nextLong(): Long {
        val value = next
        // Stops only on an exact match with last.
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }
}
