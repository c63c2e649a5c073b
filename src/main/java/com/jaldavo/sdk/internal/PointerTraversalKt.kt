/*
 * Helpers for walking a node tree, passing a drag event to a target and testing whether a
 * root-space point falls inside a target. A traversal visits the start node first and only goes
 * into its subtree while the block asks to continue. The bounds test gives false for detached
 * nodes and counts the edges as inside.
 */
package com.jaldavo.sdk.internal

/**
 * The block sees the given node before any descendant.
 */
internal fun traverseNode(
    node: ValueHolder7,
    block: (node: ValueHolder7) -> TraversalAction
) {
    traverseChildren(node = node, block = block)
}

/**
 * Every event produces onEntered followed by onMoved on the same target.
 */
internal fun dispatchEvent(target: ViewTarget, event: DragEventWrapper) {
    dispatchToHandler(target, event)
}

private fun dispatchToHandler(target: ViewTarget, event: DragEventWrapper) {
    target.onEntered(event)
    target.onMoved(event)
}

private fun <T : ValueHolder7> traverseChildren(
    node: T,
    block: (child: T) -> TraversalAction
) {
    // Any answer other than ContinueTraversal stops the walk before the subtree is visited.
    if (block(node) != TraversalAction.ContinueTraversal) return
    NodeTraversal.visitSubtreeIfOfType(node, block)
}

/**
 * Whether [position], given in root coordinates, lies within the bounds of [target].
 */
internal fun isInside(target: HitTarget, position: Long): Boolean {
    return isPositionInBounds(target, position)
}

/**
 * Left and top come from a packed Long of float bits, while size packs an integer width and
 * height. The ranges include both ends. For example, left 10, top 20 and size 100×50 accept x from
 * 10 to 110 and y from 20 to 70, including (110, 70).
 */
private fun isPositionInBounds(target: HitTarget, position: Long): Boolean {
    if (!target.node.isAttached) return false
    val coordinates = ComposeOwners.requireLayoutNode(target).coordinates
    if (!coordinates.isAttached) return false
    val layoutX = s22.f(coordinates)
    val layoutX2 = layoutX shr 32
    val left = Float.fromBits(layoutX2.toInt())
    val top = Float.fromBits((layoutX and 0xFFFFFFFFL).toInt())
    var right = left + (target.size shr 32).toInt()
    var bottom = top + (target.size and 0xFFFFFFFFL).toInt()
    val x = Float.fromBits((position shr 32).toInt())
    return if (x in left..right) {
        val y = Float.fromBits((position and 0xFFFFFFFFL).toInt())
        y in top..bottom
    } else {
        false
    }
}
