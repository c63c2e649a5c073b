/*
 * Implements an immutable list of at most 32 elements held in one array. Each modifying call
 * copies that array into a new instance and leaves this one unchanged. size is the array length,
 * so the buffer has no spare slots. Appending past 32 hands the full buffer plus a one-element
 * tail to PersistentVectorBranch. Bulk additions that overflow go through the builder instead. The
 * shared empty instance is returned whenever removal or filtering leaves nothing.
 */
package com.jaldavo.sdk.internal

/**
 * Persistent list that keeps all of its elements, at most 32, in a single flat buffer.
 * A list that outgrows the buffer continues as [PersistentVectorBranch].
 */
class PersistentVector<out E>(
    private val buffer: Array<Any?>,
) : ImmutableListBase<E>(), SliceableList<E> {

    override val size: Int
        get() = buffer.size

    init {
        // Enforces the capacity that every size < 32 check in the add paths relies on.
        assertTrue(buffer.size <= 32)
    }

    private fun newArray(size: Int): Array<Any?> {
        return arrayOfNulls<Any>(size)
    }

    override fun add(element: @UnsafeVariance E): PersistentList<E> {
        return when {
            size < 32 -> {
                // copyOf pads with null, then the new last slot is filled; for example, size 3
                // gives a 4-slot array with element at index 3.
                PersistentVector(buffer.copyOf(size + 1).also { it[size] = element })
            }
            else -> {
                // The full array is passed to the branch as is, without copying, and the new
                // element starts the tail; the size becomes 33.
                val tail = bufferWith(element)
                PersistentVectorBranch(buffer, tail, size + 1, 0)
            }
        }
    }

    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> {
        // we don't allow more than 32 elements
        if (size + elements.size <= 32) {
            val array = buffer.copyOf(size + elements.size)
            elements.forEachIndexed { index, value -> array[size + index] = value }
            return PersistentVector(array)
        }
        // fall back to the slow path
        return builder().apply { addAll(elements) }.build()
    }

    override fun add(index: Int, element: @UnsafeVariance E): PersistentList<E> {
        // checkPositionIndex accepts index == size, which means append.
        checkPositionIndex(index, size)
        return when {
            index == size -> add(element)
            size < 32 -> {
                newArray(size + 1).also {
                    // Two copies leave a gap at index. For example, size 3 and index 1 gives it[0]
                    // = buffer[0] and it[2..3] = buffer[1..2], then it[1] = element.
                    buffer.copyInto(it, 0, 0, index)
                    buffer.copyInto(it, index + 1, index, size)
                    it[index] = element
                }.let {
                    PersistentVector(it)
                }
            }
            else -> {
                buffer.copyOf().also {
                    // In a same-size copy, elements index..30 move one slot right, dropping
                    // buffer[31], which becomes the only tail element. For example, index 0 shifts
                    // slots 0..30 into 1..31.
                    buffer.copyInto(it, index + 1, index, size - 1)
                    it[index] = element
                }.let {
                    // the last element goes to the tail
                    PersistentVectorBranch(it, bufferWith(buffer[31]), size + 1, 0)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        checkElementIndex(index, size)
        return buffer[index] as E
    }

    override fun indexOf(element: @UnsafeVariance E): Int {
        return buffer.indexOf(element)
    }

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        return buffer.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        checkPositionIndex(index, size)
        return ArrayIterator<E>(buffer, index, size)
    }

    // Returns a list without the elements that match the predicate.
    @Suppress("UNCHECKED_CAST")
    override fun filter(predicate: (element: @UnsafeVariance E) -> Boolean): PersistentList<E> {
        var result = buffer
        // writeIndex starts at size so an unchanged list returns this. After the first match it
        // marks the next free slot in the copy. Removing b from [a,b,c,d] sets writeIndex 1,
        // writes c and d to slots 1 and 2, and ends at 3, giving [a,c,d].
        var writeIndex = size
        var modified = false

        for (readIndex in 0 until size) {
            val value = buffer[readIndex]
            if (predicate(value as E)) {
                if (!modified) {
                    // copy the array; the elements before the first match stay in place
                    result = buffer.copyOf()
                    modified = true
                    writeIndex = readIndex
                }
            } else if (modified) {
                result[writeIndex++] = value
            }
        }

        return when {
            writeIndex == size -> this
            // When every element matched, the shared empty instance is returned.
            writeIndex == 0 -> empty()
            else -> PersistentVector(result.copyOfRange(0, writeIndex))
        }
    }

    override fun set(index: Int, element: @UnsafeVariance E): PersistentList<E> {
        checkElementIndex(index, size)
        return PersistentVector(buffer.copyOf(buffer.size).also { it[index] = element })
    }

    override fun removeAt(index: Int): PersistentList<E> {
        checkElementIndex(index, size)
        return when (size) {
            // Removing the only element returns the shared empty instance.
            1 -> empty()
            else -> {
                buffer.copyOf(size - 1).also {
                    // copyOf keeps the slots before index, and copyInto shifts the rest left over
                    // them. For example, removing index 0 from [a,b,c] turns [a,b] into [b,c].
                    buffer.copyInto(it, index, index + 1, size)
                }.let {
                    PersistentVector(it)
                }
            }
        }
    }

    override fun builder(): PersistentList.Builder<E> {
        // The builder starts from this vector's own buffer.
        return PersistentVectorBuilder(this, null, buffer, 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentVector<E> = EMPTY as PersistentVector<E>

        private val EMPTY: PersistentVector<Any?> = PersistentVector(emptyArray())

    }

}
