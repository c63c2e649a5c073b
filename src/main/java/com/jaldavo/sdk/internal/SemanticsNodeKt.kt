/*
 * Builds a SemanticsNode for a layout node. It searches the node's modifier chain for the first
 * Configurable node that carries the target kind bits. The outer loop walks the chain from its
 * head, but only if the aggregate mask shows a match exists, and stops once the remaining nodes no
 * longer match. Inside a matching node, a single matching child is followed directly. When there
 * are several, they are pushed onto a vector and popped later, giving a depth-first search. The
 * sort-key and role helpers work on the finished node.
 */
package com.jaldavo.sdk.internal

internal fun createSemanticsNode(
    layoutNode: LayoutNode,
    mergingEnabled: Boolean
): SemanticsNode {
    val entries = layoutNode.nodes()
    val targetKinds = KindMasks.kindMask(kindMask = 8)

    var semanticsModifier: androidx.compose.ui.Modifier.Node? = null

    if ((LayoutNodeState.aggregateMask(entries) and targetKinds) != 0) {
        var node = entries.head()

        search@ while (node != null) {
            if ((node.T1() and targetKinds) != 0) {
                var domEl: androidx.compose.ui.Modifier.Node? = node
                // This vector is created only when some node has two or more matching children; it
                // holds the branches still to be searched.
                var modifiers: MutableVector<androidx.compose.ui.Modifier.Node>? = null
                while (domEl != null) {
                    if (domEl is Configurable) {
                        semanticsModifier = domEl
                        break@search
                    }
                    if ((domEl.T1() and targetKinds) != 0 && domEl is ChildNodeProvider) {
                        var hitCount = 0
                        var child = domEl.child()
                        while (child != null) {
                            if ((child.T1() and targetKinds) != 0) {
                                // Example: children A, B and C all match. A becomes domEl. At B
                                // the vector is created, A is moved into it, domEl is cleared and
                                // B is added. C is then added too, leaving [A, B, C] with hitCount
                                // 3.
                                if (++hitCount == 1) {
                                    domEl = child
                                } else {
                                    if (modifiers == null) {
                                        modifiers = MutableVector(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16), size = 0)
                                    }
                                    if (domEl != null) {
                                        modifiers.add(domEl)
                                        domEl = null
                                    }
                                    modifiers.add(child)
                                }
                            }
                            child = child.P1()
                        }
                        // With exactly one match, domEl already points at that child, so the
                        // search goes down without using the vector.
                        if (hitCount == 1) {
                            continue
                        }
                    }
                    // With zero or several matches, the next pending node is popped instead; a
                    // null result ends the inner loop.
                    domEl = ComposeOwners.pop(modifiers)
                }
            }
            // The outer walk stops at the first node whose O1 value shares no bit with the target
            // mask.
            if ((node.O1() and targetKinds) == 0) {
                break
            }
            node = node.P1()
        }
    }

    // Precondition: the search must have found a Configurable node; otherwise semanticsModifier is
    // still null and the !! throws NullPointerException.
    val configurable = semanticsModifier!! as Configurable
    return SemanticsNode(
        outerSemanticsNode = configurable.semanticsModifier(),
        mergingEnabled = mergingEnabled,
        layoutNode = layoutNode,
        unmergedConfig = layoutNode.semanticsConfiguration() ?: SemanticsConfiguration()
    )
}

internal fun SemanticsNode.getPrimarySortKey(): Int {
    val computed = computePrimarySortKey(this)
    return computed
}

internal fun SemanticsNode.getRoleKey(): SemanticsPropertyKey? {
    val computed = computeRoleKey(this)
    return computed
}

internal fun SemanticsNode.getSecondarySortKey(): Int {
    val computed = computeSecondarySortKey(this)
    return computed
}

private fun computePrimarySortKey(node: SemanticsNode): Int {
    // The offset keeps primary keys above secondary keys: id 5 gives 2000000005 here and
    // 1000000005 as the secondary key. Ids above 147483647 overflow Int and wrap to negative
    // values.
    return node.getId() + 2000000000
}

private fun computeRoleKey(node: SemanticsNode): SemanticsPropertyKey? {
    val optional = StateStore.getOrNull(node.getConfig(), NodeKeys.role)
    val value = optional
    return value
}

private fun computeSecondarySortKey(node: SemanticsNode): Int {
    // For ids up to 1147483647, the smaller offset keeps these keys below the primary keys of the
    // same ids.
    return node.getId() + 1000000000
}
