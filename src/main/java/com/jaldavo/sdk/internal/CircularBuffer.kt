/*
 * Growable FIFO ring buffer backed by an array whose length is always a power of two, so indices
 * wrap with a bit mask. addLast writes at tail and removeFirst reads at head. head == tail only
 * ever means empty, because the array doubles as soon as tail catches up to head.
 */
package com.jaldavo.sdk.internal

internal class CircularBuffer<E>(minCapacity: Int) {
    private var elements: Array<E?>
    private var head: Int
    private var tail: Int
    private var mask: Int

    init {
        require(minCapacity >= 1) { "capacity must be >= 1" }
        require(minCapacity <= 1 shl 30) { "capacity must be <= 2^30" }
        // Find the best power of two to hold elements.
        val initialCapacity = if (Integer.bitCount(minCapacity) == 1) {
            minCapacity
        } else {
            Integer.highestOneBit(minCapacity - 1) shl 1
        }
        mask = initialCapacity - 1
        elements = arrayOfNulls(initialCapacity)
        tail = 0
        head = tail
    }

    fun addLast(element: E) {
        elements[tail] = element
        // With capacity 1 the mask is 0, so the first add wraps tail onto head and grows the array
        // to 2 at once.
        if (((tail + 1) and mask).also { tail = it } == head) {
            grow()
        }
    }

    private fun grow() {
        val currentSize = elements.size
        val parcel = currentSize - head
        val newSize = currentSize shl 1
        if (newSize < 0) throw RuntimeException("Max array capacity exceeded")
        val newElements: Array<E?> = arrayOfNulls(newSize)
        // Unrolls the ring into order: with 4 slots and head 2, slots 2–3 move to 0–1 and slots
        // 0–1 move to 2–3.
        elements.copyInto(newElements, 0, head, currentSize)
        elements.copyInto(newElements, parcel, 0, head)
        elements = newElements
        head = 0
        tail = currentSize
        mask = elements.size - 1
    }

    fun removeFirst(): E {
        if (head == tail) throw ArrayIndexOutOfBoundsException()
        val head = this.head
        val result = elements[head]
        elements[head] = null
        this.head = (head + 1) and mask
        return result as E
    }

    val isEmpty: Boolean
        get() = head == tail

    /**
     * The mask handles wrap-around: with 8 slots, head 6 and tail 2, (2 - 6) and 7 = 4.
     */
    val size: Int
        get() = (tail - head) and mask

    operator fun get(index: Int): E {
        if (index < 0 || index >= this.size) throw ArrayIndexOutOfBoundsException()
        return (elements[(head + index) and mask])!!
    }
}
