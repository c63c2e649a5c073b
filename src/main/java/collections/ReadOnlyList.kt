/*
 * Gives ReadOnlyList a subList that is a view over the source rather than a copy, with bounds
 * checked on creation and on every get.
 */
package collections

import bounds.checkElementIndex
import bounds.checkRangeIndexes
import kotlin.collections.AbstractList

interface ReadOnlyList<E> : List<E>, ReadOnlyCollection<E> {
    override fun subList(fromIndex: Int, toIndex: Int): ReadOnlyList<E> =
        ReadOnlyList.SubList(this, fromIndex, toIndex)

    private class SubList<E>(
        private val source: ReadOnlyList<E>,
        private val fromIndex: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), ReadOnlyList<E> {
        init {
            checkRangeIndexes(fromIndex, toIndex, source.size)
        }

        override val size: Int = toIndex - fromIndex

        override fun get(index: Int): E {
            checkElementIndex(index, size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): ReadOnlyList<E> {
            checkRangeIndexes(fromIndex, toIndex, size)
            // Offsets are added to this view's start, and the new view points at the original
            // source, so nested sublists never stack wrappers. For example, on a 10-element list,
            // subList(2, 8).subList(1, 3) becomes SubList(source, 3, 5), with size 2 and get(0)
            // reading source[3].
            return ReadOnlyList.SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
