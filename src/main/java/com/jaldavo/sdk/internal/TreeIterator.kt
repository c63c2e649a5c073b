package com.jaldavo.sdk.internal

/**
 * [Iterator] for iterate over tree structure items.
 * To get child items is used [getChildIterator] lambda function.
 */
class TreeIterator<T>(rootIterator: Iterator<T>, private val getChildIterator: (T) -> Iterator<T>?) :
    Iterator<T> {
    private var current: Iterator<T>
    private val stack: MutableList<Iterator<T>> = ArrayList()

    init {
        current = rootIterator
    }

    /**
     * Children of the item just returned come next, which gives a depth-first pre-order.
     */
    private fun pushChildren(item: T) {
        val childIterator = getChildIterator(item)
        if (childIterator != null && childIterator.hasNext()) {
            // Saves the parent iterator so iteration resumes after the subtree is finished.
            stack.add(current)
            current = childIterator
        } else {
            // Pops exhausted iterators, so hasNext only needs to check current.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeAt(stack.lastIndex)
            }
        }
    }

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    /**
     * Returns the next item in the iteration.
     *
     * @throws [NoSuchElementException] if the iteration has no more elements.
     */
    override operator fun next(): T {
        val item = current.next()
        pushChildren(item)
        return item
    }
}
