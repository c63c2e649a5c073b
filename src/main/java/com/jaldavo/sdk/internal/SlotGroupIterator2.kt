/*
 * Walks the child slots of one SlotGroup, yielding nested groups with their index-extended path,
 * or other slot items as nodes.
 */
package com.jaldavo.sdk.internal

private class SlotGroupIterator2(
    private val table: en4,
    private val parent: Int,
    private val group: SlotGroup,
    private val path: SlotPath
) : Iterator<SlotGroupView> {
    private var index = 0

    /**
     * Captured once at construction and passed to every node this iterator creates.
     */
    private val version = table.v()

    override fun next(): SlotGroupView {
        // index is incremented here, so index - 1 below is this item's position for IndexedPath.
        val item = group.getSlots()?.get(index++)
        return when (item) {
            is He -> SlotGroupNode(table, item.a(), version)
            is SlotGroup -> SlotGroupWithPath(table, parent, item, IndexedPath(path, index - 1))
            else -> w("Unexpected group information structure")
        }
    }

    override fun hasNext(): Boolean {
        val slots = group.getSlots()
        // A group with null slots counts as empty.
        return slots != null && index < slots.size
    }
}
