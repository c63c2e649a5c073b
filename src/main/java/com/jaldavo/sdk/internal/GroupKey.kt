package com.jaldavo.sdk.internal

/**
 * Resolves to what the table holds for [group].
 */
private class GroupKey(private val group: Int) : SlotKeyBase() {
    /**
     * Read from the table on every call; nothing is cached here.
     */
    override fun slotValue(table: SlotTable): Any = table.groupKey(group)
}
