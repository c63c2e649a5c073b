/*
 * Walks a vector stored as a trie of 32-slot arrays in both directions. path keeps one node per
 * level, from the root at path[0] down to the current leaf at path[height - 1]. next and previous
 * step the index and refill only the levels whose slot wrapped. atLastLeaf marks index == size
 * while path still holds the last leaf.
 */
package com.jaldavo.sdk.internal

class TrieIterator<E>(root: Array<Any?>, index: Int, size: Int, height: Int) : VectorIteratorBase<E>(index, size) {
    private var height: Int = height
    private var path: Array<Any?> = arrayOfNulls(height)
    private var atLastLeaf: Boolean = false

    init {
        val lastLeafOffset: Int
        // At the end there is no leaf for index itself, so the path is built for index - 1. For
        // example, with size 40 and height 2, index 40 loads the leaf holding 32..39.
        if (index == size) {
            lastLeafOffset = 1
        } else {
            lastLeafOffset = 0
        }

        this.atLastLeaf = lastLeafOffset != 0
        this.path[0] = root
        this.fillPath(index - lastLeafOffset, 1)
    }

    // Элемент текущего листа: младшие 5 бит индекса
    private val currentValue: E
        get() {
            val leafIndex = this.index and 31
            return (this.path[this.height - 1] as Array<Any?>)[leafIndex] as E
        }

    private fun fillPath(index: Int, startLevel: Int) {
        var shift: Int = (this.height - startLevel) * 5
        var level: Int = startLevel

        while (level < this.height) {
            val node = this.path[level - 1] as Array<Any?>
            this.path[level] = node[TrieNodeFactory.indexAtShift(index, shift)]
            shift -= 5
            ++level
        }

    }

    // Перестраивает путь с того уровня, где сегменты индекса перешли через границу узла
    private fun alignPath(indexPredicate: Int) {
        // Counts how many low 5-bit segments equal the predicate. After next from 31 to 32,
        // segment 0 matches and shift becomes 5, so fillPath(32, 1) reloads only the leaf. At 33
        // nothing is reloaded.
        var shift = 0

        while (TrieNodeFactory.indexAtShift(this.index, shift) == indexPredicate) {
            shift += 5
        }

        if (shift > 0) {
            val alignedLevel: Int = this.height - 1 - shift / 5
            this.fillPath(this.index, alignedLevel + 1)
        }

    }

    fun reset(root: Array<Any?>, index: Int, size: Int, height: Int) {
        this.index = index
        this.size = size
        this.height = height
        // The path array is reused when it is large enough. Stale entries above height are never
        // read.
        if (this.path.size < height) {
            this.path = arrayOfNulls(height)
        }

        this.path[0] = root
        val lastLeafOffset: Int
        if (index == this.size) {
            lastLeafOffset = 1
        } else {
            lastLeafOffset = 0
        }

        this.atLastLeaf = lastLeafOffset != 0
        this.fillPath(index - lastLeafOffset, 1)
    }

    override fun next(): E {
        if (!this.hasNext()) {
            throw NoSuchElementException()
        } else {
            val e: E = this.currentValue
            this.index = this.index + 1
            if (this.index == this.size) {
                this.atLastLeaf = true
            } else {
                this.alignPath(0)
            }

            return e
        }
    }

    override fun previous(): E {
        if (!this.hasPrevious()) {
            throw NoSuchElementException()
        } else {
            this.index = this.index - 1
            // Coming from the end, path already points at the last leaf, so only the flag is
            // cleared.
            if (this.atLastLeaf) {
                this.atLastLeaf = false
                return this.currentValue
            } else {
                this.alignPath(31)
                return this.currentValue
            }
        }
    }
}
