/*
 * Path step that resolves its parent against a SlotTable and pairs that result with a fixed index.
 */
package com.jaldavo.sdk.internal

private class IndexedPath(private val parent: IdentityPath, private val index: Int) : IdentityPath() {
    override fun evaluate(table: SlotTable): Any {
        return SlotGroupIdentity(parent.evaluate(table), index)
    }
}
