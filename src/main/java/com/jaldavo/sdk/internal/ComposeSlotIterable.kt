/*
 * Exposes a composition's slot groups as a SlotSource, reading the slot table again on each
 * getSlots call; two instances are equal when they wrap the equal composition.
 */
package com.jaldavo.sdk.internal

class ComposeSlotIterable(private val composition: ChangeObserver) : SlotSource {
    override fun getSlots(): Iterable<SlotGroupView?> = slotTable.groups()

    override fun equals(other: Any?): Boolean {
        return other is ComposeSlotIterable && this.composition == other.composition
    }

    override fun hashCode(): Int {
        return this.composition.hashCode() * 31
    }

    /**
     * The cast runs on every read, so a composition that is not a ComposerCore throws
     * ClassCastException here.
     */
    private val slotTable: SlotTable
        get() = (this.composition as ComposerCore).getSlotTable()

}
