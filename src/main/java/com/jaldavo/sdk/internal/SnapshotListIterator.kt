/*
 * Mutable list iterator over a SnapshotStateList that fails fast. Every advancing or mutating call
 * compares the list's modification count with the recorded one and throws
 * ConcurrentModificationException on a mismatch. index points at the element before the cursor,
 * and lastIndex remembers the element last returned so that remove and set can act on it. add,
 * remove and set refresh the recorded count after their own change.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.ConcurrentModificationException

class SnapshotListIterator<T>(private val list: SnapshotStateList<T>, offset: Int) : MutableListIterator<T> {

    /**
     * An offset of 0 gives index -1, so next() returns element 0 and hasPrevious() is false.
     */
    private var index = offset - 1

    private var lastIndex = -1

    private var currentModCount = SnapshotListHelpers.getModCount(list)

    private fun checkForComodification() {
        if (SnapshotListHelpers.getModCount(list) != currentModCount) {
            throw ConcurrentModificationException()
        }
    }

    override fun add(element: T) {
        checkForComodification()
        list.add(index + 1, element)
        // Clearing lastIndex makes a following set throw until next or previous is called again.
        lastIndex = -1
        index++
        currentModCount = SnapshotListHelpers.getModCount(list)
    }

    override fun hasNext(): Boolean {
        return index < list.size - 1
    }

    override fun hasPrevious(): Boolean {
        return index >= 0
    }

    override fun next(): T {
        checkForComodification()
        val i = index + 1
        lastIndex = i
        SnapshotListHelpers.checkIndex(i, list.size)
        val result = list[i]
        index = i
        return result
    }

    override fun nextIndex(): Int {
        return index + 1
    }

    override fun previous(): T {
        checkForComodification()
        SnapshotListHelpers.checkIndex(index, list.size)
        lastIndex = index
        val result = list[lastIndex]
        index--
        return result
    }

    override fun previousIndex(): Int {
        return index
    }

    override fun remove() {
        checkForComodification()
        list.removeAt(lastIndex)
        index = lastIndex - 1
        lastIndex = -1
        currentModCount = SnapshotListHelpers.getModCount(list)
    }

    override fun set(element: T) {
        checkForComodification()
        val i = lastIndex
        if (i < 0) {
            SnapshotListHelpers.throwInvalidSet()
        }
        list[i] = element
        currentModCount = SnapshotListHelpers.getModCount(list)
    }
}
