package com.jaldavo.sdk.internal

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Char`.
 *
 * @property step the number by which the value is incremented on each step.
 */
internal class CharProgressionIterator(first: Char, last: Char, private val step: Int) : BaseCharIterator() {
    private val last: Int = last.code
    private var hasMore: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When the progression is empty, next is parked at last so that the first nextChar throws.
     */
    private var next = if (hasMore) first.code else this.last

    override fun hasNext() = hasMore
    
    override fun nextChar(): Char {
        val value = next

        // Stopping depends on an exact match with last, so last must be reachable from first by
        // step. For example, 'a' to 'e' by 2 gives a, c, e.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }

        return value.toChar()
    }
}
