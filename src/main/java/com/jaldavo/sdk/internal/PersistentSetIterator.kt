/*
 * Iterates a set stored as a map from each element to a Transition2, starting from a given
 * element, following each entry's next link, and stopping after map.size steps.
 */
package com.jaldavo.sdk.internal

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentSetIterator<E>(private var nextElement: Any?, private val map: Map<E, Transition2>) : Iterator<E> {
    private var index: Int = 0

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    override fun hasNext(): Boolean {
        return index < map.size
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        ensureHasNext()
        // A missing map entry for the current element means its hash lookup failed, and that is
        // reported as concurrent modification.
        val nextElement = nextElement
        index++
        val transition = map[nextElement as E]
            ?: throw ConcurrentModificationException("Hash code of an element ($nextElement) has changed after it was added to the persistent set.")
        this.nextElement = transition.next
        return nextElement
    }
}
