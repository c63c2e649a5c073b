package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

/**
 * [SubcomposeSlotReusePolicy] that retains at most [MaxSameSlotKeyCount] slots per key and
 * only reuses a slot for a slot with the same key.
 */
private class ReusableSlotPolicy(private val keyFactory: SlotKeyFactory) : SubcomposeSlotReusePolicy {
    private val reuseCounts = mutableObjectIntMap<Any?>()

    /**
     * Counts restart on every call. Walking from the tail keeps the slots nearest the end. With 9
     * slots of one key, the last 7 stay and the first 2 are removed.
     */
    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        reuseCounts.clear()
        val slots = slotIds.d()
        val elements = slots.elements
        val nodes = slots.nodes
        // Walks the slots from the last one back to the first; each node holds the previous index.
        var index = slots.tail
        // Int.MAX_VALUE marks a node with no previous index.
        while (index != Int.MAX_VALUE) {
            // The previous index sits in the 31 bits starting at bit 31 of the node.
            val previous = ((nodes[index] shr 31) and 0x7fffffffL).toInt()
            val slot = elements[index]
            val key = keyFactory.keyOf(slot)
            val count = reuseCounts.getOrDefault(key, 0)
            if (count == MaxSameSlotKeyCount) {
                slotIds.remove(slot)
            } else {
                reuseCounts[key] = count + 1
            }
            index = previous
        }
    }

    /**
     * Slots are interchangeable only when keyFactory gives both equal keys.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        return keyFactory.keyOf(slotId) == keyFactory.keyOf(reusableSlotId)
    }
}
// Number of slots with the same key that are kept for reuse; further ones are not retained.
private const val MaxSameSlotKeyCount = 7
