/*
 * Read-only list type whose subList returns a view onto the same source instead of a copy. A view
 * checks its range once when created and shifts indexes by its offset, and slicing a view rebases
 * the new view onto the original source, so views never nest.
 */
package com.jaldavo.sdk.internal

import collections.ReadOnlyCollection

/**
 * subList 뷰를 지원하는 읽기 전용 리스트
 */
interface SliceableList<E> : List<E>, ReadOnlyCollection<E> {
    /**
     * 원본을 공유하는 subList 뷰
     */
    override fun subList(start: Int, end: Int): SliceableList<E> = SubListView(this, start, end)

    private class SubListView<E>(
        private val source: SliceableList<out E>, private val offset: Int, private val end: Int
    ) : AbstractList<E>(), SliceableList<E> {
        private val _size: Int

        init {
            // The range is checked against the source size only here, which fixes the size.
            CollectionPreconditions.checkRangeIndexes(offset, end, source.size)
            this._size = end - offset
        }

        override val size: Int
            get() = _size

        override operator fun get(index: Int): E {
            CollectionPreconditions.checkElementIndex(index, this._size)
            return source[offset + index]
        }

        override fun subList(start: Int, end: Int): SliceableList<E> {
            CollectionPreconditions.checkRangeIndexes(start, end, this._size)
            // E.g. a view at offset 2 sliced to 1 until 3 becomes a view of source 3 until 5.
            return SubListView(source, start + offset, offset + end)
        }
    }
}
