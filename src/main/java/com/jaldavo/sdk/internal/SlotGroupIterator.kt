/*
 * Iterates the slots of one SlotTable group, and since it is its own iterator an instance can be
 * walked only once.
 */
package com.jaldavo.sdk.internal

internal class SlotGroupIterator(private val table: SlotTable, group: Int) : Iterable<Any?>, Iterator<Any?> {
    /**
     * Each group takes five ints and index 4 is its first slot, so group 2 reads groups()[14].
     */
    private val start: Int = table.groups()[group * 5 + 4]
    /**
     * The last group ends at slotsSize.
     */
    private val end: Int = if (group + 1 < table.groupsSize()) table.groups()[(group + 1) * 5 + 4] else table.slotsSize()
    private var slot = start

    override fun iterator(): Iterator<Any?> {
        return this
    }

    override fun hasNext(): Boolean = slot < end

    override fun next(): Any? {
        // Indexes outside slots() yield null instead of throwing.
        val result = if (slot >= 0 && slot < table.slots().size) table.slots()[slot] else null
        slot++
        return result
    }
}
