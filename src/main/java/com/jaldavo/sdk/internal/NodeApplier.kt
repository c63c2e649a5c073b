/*
 * Applies tree edits to LayoutNodes. Removal, moving, insertion and reuse act on current, the node
 * HistoryStack2 tracks as the one being edited, and only top-down insertion adds children.
 */
package com.jaldavo.sdk.internal

/**
 * An tree [Applier] that inserts, removes, and moves [LayoutNode]s from their parents.
 */
internal class NodeApplier(root: LayoutNode) : HistoryStack2<LayoutNode>(root) {

    override fun remove(
        index: Int,
        count: Int
    ) {
        current.remove(index, count)
    }

    override fun onEndChanges() {
        super.onEndChanges()

        // Once the base class has finished its work, the root's owner, if one is attached, is told
        // the changes are applied; without an owner this step does nothing.
        root.owner?.onEndApplyChanges()
    }

    override fun reuse() {
        current.onReuse()
    }

    override fun insertTopDown(
        index: Int,
        instance: LayoutNode
    ) {
        current.insertAt(index, instance)
    }

    override fun insertBottomUp(
        index: Int,
        instance: LayoutNode
    ) {
        // ignored. insertTopDown is used instead
    }

    override fun move(
        from: Int,
        to: Int,
        count: Int
    ) {
        current.move(from, to, count)
    }

    /**
     * Resetting acts on root rather than current.
     */
    override fun onReset() {
        root.reset()
    }
}
