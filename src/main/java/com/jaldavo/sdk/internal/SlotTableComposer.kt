/*
 * Composes a set of content references against one slot table using a single reader.
 * composeReferences first drops references whose anchors have left the table and sorts the rest by
 * slot index. It then walks the reader to each reference's group and calls composeContent,
 * collecting the results in a map keyed by reference. skipGroupsUntil and seekToSlot position the
 * reader by ending, skipping and advancing groups.
 */
package com.jaldavo.sdk.internal

class SlotTableComposer(val slotTable: SlotTable) {

    private fun findSlotIndex(reference: ComposeContent): Int? = slotTable.anchorIndex(reference.anchor)

    private fun skipGroupsUntil(reader: SlotReader, index: Int) {
        // Stops at the root, where parentIndex is below zero. Otherwise it leaves each enclosing
        // group that ends at or before index.
        while (reader.parentIndex >= 0 && reader.groupEnd <= index) {
            reader.endGroup()
            reader.skipGroup()
        }
    }

    private fun seekToSlot(reader: SlotReader, index: Int) {
        skipGroupsUntil(reader, index)
        while (reader.currentIndex != index && !reader.isEof) {
            // Enters the group when index lies before its limit, and skips the whole subtree
            // otherwise.
            if (index < groupLimit(reader)) {
                reader.advance()
            } else {
                reader.skipSubtree()
            }
        }
        // Reaching EOF without landing on index throws instead of composing at a wrong slot.
        if (reader.currentIndex != index) composeRuntimeError("Unexpected slot table structure")
        reader.advance()
    }

    fun composeReferences(
        applier: NodeApplier2<*>,
        references: HandlerArray<ComposeContent>
    ): DependencyMap<ComposeContent, SlotTableComposer> {
        // Keep only references whose anchors are still in the slot table.
        var filtered: HandlerArray<ComposeContent> = references
        // A filtered copy is built only when a missing anchor is found. If all anchors are
        // present, the original array is used unchanged.
        for (i in 0 until references.size) {
            if (!slotTable.containsAnchor((references.content[i] as ComposeContent).anchor)) {
                val kept = HandlerList<ComposeContent>()
                for (j in 0 until references.size) {
                    val reference = references.content[j] as ComposeContent
                    if (slotTable.containsAnchor(reference.anchor)) {
                        kept.add(reference)
                    }
                }
                filtered = kept
                break
            }
        }

        // sortedBy places any null index first.
        val sortedReferences = filtered.sortedBy { findSlotIndex(it) }
        if (sortedReferences.isEmpty()) {
            return EmptyLongArray.empty()
        }

        val result = EmptyLongArray.createMap<ComposeContent, SlotTableComposer>()
        val reader = slotTable.openReader()
        var success = false

        try {
            for (i in 0 until sortedReferences.size) {
                val reference = sortedReferences.content[i] as ComposeContent
                val anchorIndex = reader.anchorIndexOf(reference.anchor)
                val groupEnd = reader.findGroupEnd(anchorIndex)
                skipGroupsUntil(reader, groupEnd)
                seekToSlot(reader, groupEnd)
                reader.moveBy(anchorIndex - reader.currentIndex)
                val slotTableComposer = composeContent(reference.composition, reference, reader, applier)
                result.put(reference, slotTableComposer)
            }
            // Leaves every group still open before the reader is closed.
            skipGroupsUntil(reader, Int.MAX_VALUE)
            success = true
        } finally {
            // close is told whether the loop finished, so an exception from composeContent closes
            // the reader as unsuccessful.
            reader.close(success)
        }

        return result
    }
}
