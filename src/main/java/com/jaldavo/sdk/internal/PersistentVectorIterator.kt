/*
 * Walks a persistent vector whose leading elements live in a trie and whose last elements sit in a
 * flat tail array. Positions below the tail offset are served by a TrieIterator. Positions at or
 * past it index into the tail by subtracting that offset.
 */
package com.jaldavo.sdk.internal

internal class PersistentVectorIterator<T>(
    root: Array<Any?>,
    private val tail: Array<T>,
    index: Int,
    size: Int,
    trieHeight: Int
) : VectorIteratorBase<T>(index, size) {

    private val trieIterator: TrieIterator<T>

    init {
        val tailOffset = tailOffset(size)
        // The start index is clamped to the tail offset, so a cursor starting inside the tail
        // leaves the trie iterator parked at its end.
        trieIterator = TrieIterator(root,
                index.coerceAtMost(tailOffset),
                tailOffset,
                trieHeight)
    }

    override fun next(): T {
        checkHasNext()
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            tail[index++ - trieIterator.tailOffset()]
        }
    }

    override fun previous(): T {
        checkHasPrevious()
        // A cursor above the offset still has a tail element behind it. At or below the offset,
        // stepping back moves into the trie.
        return if (index > trieIterator.tailOffset()) {
            tail[--index - trieIterator.tailOffset()]
        } else {
            index--
            trieIterator.previous()
        }
    }

}
