/*
 * Lazily wraps a sequence so iteration yields only the items accepted by the predicate. Each
 * iterator looks ahead at most one item, and the predicate runs only when hasNext or next needs
 * the next match.
 */
package com.jaldavo.sdk.internal

class FilteredSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val iterator = sequence.iterator()
        // -1 means no look-ahead has run yet, 0 means the source is exhausted, and 1 means
        // nextItem holds a match that has not been returned.
        private var nextState: Int = -1
        private var nextItem: T? = null

        // Skips items that fail the predicate
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        // Looks ahead only if hasNext has not already done it, so a match is never skipped.
        override fun next(): T {
            if (nextState == -1)
                calcNext()

            @Suppress("UNCHECKED_CAST")
            if (nextState == 0)
                throw NoSuchElementException()

            // Clears the buffer and resets the state so the next call looks ahead again.
            val result = nextItem
            nextItem = null
            nextState = -1
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
