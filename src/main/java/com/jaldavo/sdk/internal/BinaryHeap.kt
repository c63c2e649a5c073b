/*
 * Keeps a min-heap of nodes in an array that grows on demand. Each node records its own array
 * index and owning heap, so it can be removed directly. add, remove, poll and peekSync are
 * synchronized; they place or take a node and restore order by sifting up or down. swap keeps each
 * node's index in step with its slot. The element count lives in a volatile field that is read and
 * written through an atomic field updater, so size and isEmpty can be read without the lock.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class BinaryHeap<T>
        where T : HeapNode, T : Comparable<T> {

    // Accessed only through sizeUpdater, which looks the field up by this name
    @Volatile
    private var `_size$volatile`: Int = 0

    /**
     * Stays null until the first add; every slot at or past size holds null.
     */
    private var items: Array<T?>? = null

    private fun ensureCapacity(): Array<T?> {
        val items = items
        return when {
            items == null -> {
                // The first add allocates INITIAL_CAPACITY slots.
                val newItems = arrayOfNulls<HeapNode>(INITIAL_CAPACITY) as Array<T?>
                this.items = newItems
                newItems
            }
            (this@BinaryHeap.size) >= items.size -> {
                // A full array doubles: with size 4 and 4 slots, copyOf(8) keeps the nodes and
                // pads the rest with nulls.
                val newItems = items.copyOf(this@BinaryHeap.size * 2).also {
                    this.items = it
                }
                newItems
            }
            else -> items
        }
    }

    private fun setSize(value: Int) {
        sizeUpdater[this] = value
    }

    private fun siftDown(i: Int) {
        var k = i
        while (true) {
            // The left child of k is 2k+1 and the right is 2k+2, so for k=0 they are slots 1 and
            // 2.
            var j = 2 * k + 1
            if (j >= size) break
            val irrelevantItems = items!!
            // Take the right child only when it is smaller than the left one
            if (j + 1 < size && irrelevantItems[j + 1]!!.compareTo(irrelevantItems[j]!!) < 0) ++j
            val e = irrelevantItems[k]
            val f = irrelevantItems[j]
            // Stops once the parent is no larger than the smaller child; ties do not swap.
            if (e!!.compareTo(f!!) <= 0) break
            swap(k, j)
            k = j
        }
    }

    private fun siftUp(i: Int) {
        var k = i
        while (k > 0) {
            val irrelevantItems = items!!
            // The parent of k is (k-1)/2, so slots 3 and 4 both compare against slot 1.
            val j = (k - 1) / 2
            val e = irrelevantItems[j]
            val f = irrelevantItems[k]
            if (e!!.compareTo(f!!) <= 0) break
            swap(k, j)
            k = j
        }
    }

    private fun swap(i: Int, j: Int) {
        val irrelevantItems = items!!
        val oi = irrelevantItems[j]!!
        val oj = irrelevantItems[i]!!
        irrelevantItems[i] = oi
        irrelevantItems[j] = oj
        // Both indices are rewritten so that remove(node) later finds the node's current slot.
        oi.index = i
        oj.index = j
    }

    @Synchronized
    fun add(node: T) {
        node.heap = this
        val items = ensureCapacity()
        val i = size
        setSize(i + 1)
        items[i] = node
        node.index = i
        siftUp(i)
    }

    /**
     * Reads without the lock; slot 0 holds the smallest node, and it is null when the heap is
     * empty or before any add.
     */
    fun peek(): T? = items?.get(0)

    val size: Int
        get() = sizeUpdater[this]

    fun isEmpty(): Boolean = (size) == 0

    @Synchronized
    fun peekSync(): T? = peek()

    /**
     * A node whose heap is null is in no heap, so the result is false; otherwise its stored index
     * locates it.
     */
    @Synchronized
    fun remove(node: T): Boolean =
        if (node.heap == null) false
        else removeAt(node.index).let { true }

    /**
     * Moves the last node into the vacated slot, then sifts it up if it is smaller than its
     * parent, otherwise down. For example, with 5 nodes, removeAt(1) moves slot 4 into slot 1 and
     * compares it with slot 0. The removed node ends up in the old last slot, where it is cleared
     * and detached.
     */
    fun removeAt(index: Int): T {
        val items = items!!
        setSize(size - 1)
        if (index < size) {
            swap(index, size)
            val j = (index - 1) / 2
            if (index > 0) {
                val indexItem = items[index]!!
                val parentItem = items[j]!!
                if (indexItem < parentItem) {
                    swap(index, j)
                    siftUp(j)
                    return@removeAt items[size]!!.also {
                        it.heap = null
                        it.index = -1
                        items[size] = null
                    }
                }
            }
            siftDown(index)
        }
        return items[size]!!.also {
            it.heap = null
            it.index = -1
            items[size] = null
        }
    }

    /**
     * Returns null when the heap is empty; otherwise it detaches and returns the smallest node.
     */
    @Synchronized
    fun poll(): T? = if ((size) > 0) removeAt(0) else null

    companion object {
        private val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(
                BinaryHeap::class.java,
                "_size\$volatile"
        )

        private const val INITIAL_CAPACITY = 4
    }

}
