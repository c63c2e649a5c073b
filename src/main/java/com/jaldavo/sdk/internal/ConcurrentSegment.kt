package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * maxSlots must stay below 65536, or the cleaned count spills into the pointer bits.
 */
internal abstract class ConcurrentSegment<S : ConcurrentSegment<S>>(
    /**
     * Segment ID.
     */
    @JvmField val segmentId: Long,
    /**
     * Reference to previous segment.
     */
    prev: S?,
    /**
     * Initial number of pointers to this segment.
     */
    pointers: Int
) : SegmentNode<S>(prev), CountedHandle {

    /**
     * The amount of slots in this segment.
     */
    abstract val maxSlots: Int

    /**
     * The lower 16 bits hold the number of cleaned slots in this segment,
     * the upper bits hold the number of pointers to it.
     */
    @Volatile
    private var `cleanedAndPointers$volatile`: Int = pointers shl 16

    abstract fun onSlotCleared(index: Int, cause: Throwable?, context: CoroutineContext)

    /**
     * The whole word equals maxSlots only with zero pointers and every slot cleaned. For example,
     * maxSlots 32 with one pointer reads 65568.
     */
    override fun isRemoved() = cleanedAndPointersUpdater.get(this) == maxSlots && !isTail()

    /**
     * Returns `true` if the segment is removed and has no pointers.
     */
    fun decrementPointers() =
        cleanedAndPointersUpdater.addAndGet(this, -(1 shl 16)) == maxSlots && !isTail()

    /**
     * Counts one more cleaned slot and removes the segment once all slots
     * are cleaned and no pointers are left.
     */
    fun incrementPointers() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == maxSlots) remove()
    }

    /**
     * Adds a pointer to this segment; returns `false` if the segment is already removed.
     */
    fun tryIncrementPointers(): Boolean {
        val updater = cleanedAndPointersUpdater
        while (true) {
            val cur = updater.get(this)
            // Refuses once the segment is removed, so a removed segment never gains a pointer. A
            // failed CAS rereads and retries.
            if (cur == maxSlots && !isTail()) return false
            if (updater.compareAndSet(this, cur, cur + (1 shl 16))) return true
        }
    }

    companion object {
        /**
         * The field name must match the property's JVM name, or newUpdater throws when the class
         * initializes.
         */
        private val cleanedAndPointersUpdater: AtomicIntegerFieldUpdater<ConcurrentSegment<*>> =
            AtomicIntegerFieldUpdater.newUpdater(ConcurrentSegment::class.java, "cleanedAndPointers\$volatile")
    }
}
