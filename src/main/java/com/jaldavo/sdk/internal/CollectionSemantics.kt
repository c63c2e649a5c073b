package com.jaldavo.sdk.internal

import kotlin.math.absoluteValue

/*
 * Fills in the collection info of list nodes and the collection item info of their items. Where no explicit info
 * is set, the layout direction is guessed from the positions of the items.
 */

// Whether the node carries collection info or a lazy list key.
internal fun SemanticsNode.isLazyList(): Boolean {
    return config.getOrNull(NodeKeys.collectionInfoKey) != null ||
        config.getOrNull(NodeKeys.lazyListKey) != null
}

// Uses the explicit collection info if present, else guesses an <n, 1> or <1, m> structure from the list items.
internal fun setCollectionInfo(node: SemanticsNode, info: NodeInfo) {
    val semanticInfo = node.config.getOrNull(NodeKeys.collectionInfoKey)
    // Explicit info wins, and the early return keeps the guess below from replacing it.
    if (semanticInfo != null) {
        info.setCollectionInfo(semanticInfo.toCollectionInfo())
        return
    }

    val children = mutableListOf<SemanticsNode>()

    // Only children flagged as lazy list items count. Without the lazy list key, children stays
    // empty and no info is set.
    if (node.config.getOrNull(NodeKeys.lazyListKey) != null) {
        val nodeChildren = node.children
        for (i in 0 until nodeChildren.size) {
            val child = nodeChildren[i]
            if (child.config.contains(NodeKeys.lazyListItemKey)) {
                children.add(child)
            }
        }
    }
    if (children.isNotEmpty()) {
        // True when items lie further apart along x than along y. The result is then one row of n
        // columns, otherwise n rows of one column. For example, three items side by side give <1,
        // 3>.
        val isVertical = hasUniformSpacing(children)
        info.setCollectionInfo(
            NodeInfo.CollectionInfo.obtain(
                if (isVertical) 1 else children.size,
                if (isVertical) children.size else 1,
                false,
                0
            )
        )
    }
}

internal fun setCollectionItemInfo(node: SemanticsNode, info: NodeInfo) {
    val semanticInfo = node.config.getOrNull(NodeKeys.collectionItemInfoKey)
    // There is no return here. For items of a lazy list, the guessed info below is set after this
    // one.
    if (semanticInfo != null) {
        info.setCollectionItemInfo(semanticInfo.toCollectionItemInfo(node))
    }

    val parent = node.parent ?: return
    if (parent.config.getOrNull(NodeKeys.lazyListKey) == null) {
        return
    }

    // Items of a lazy collection with unknown size are skipped.
    val semanticsParentInfo = parent.config.getOrNull(NodeKeys.collectionInfoKey)
    if (semanticsParentInfo != null && semanticsParentInfo.isLazyCollection()) return

    if (!node.config.contains(NodeKeys.lazyListItemKey)) return

    val items = mutableListOf<SemanticsNode>()
    var index = 0

    val siblings = parent.children
    for (i in 0 until siblings.size) {
        val sibling = siblings[i]
        if (sibling.config.contains(NodeKeys.lazyListItemKey)) {
            items.add(sibling)
            // The index counts item siblings that start left of this node. With lefts 0, 100 and
            // 200, the node at 200 gets index 2. Siblings with equal left share an index.
            if (sibling.boundsInRoot.left < node.boundsInRoot.left) {
                index += 1
            }
        }
    }

    if (items.isNotEmpty()) {
        val isVertical = hasUniformSpacing(items)
        // For n rows of one column, the index counts item siblings that start above this node.
        if (!isVertical) index = items.count { it.boundsInRoot.top < node.boundsInRoot.top }
        val itemInfo = NodeInfo.CollectionItemInfo.obtain(
            /* rowIndex = */ if (isVertical) 0 else index,
            /* rowSpan = */ 1,
            /* columnIndex = */ if (isVertical) index else 0,
            /* columnSpan = */ 1,
            /* heading = */ false,
            /* selected = */ node.config.getOrElse(NodeKeys.lazyListItemKey) { false }
        )
        // Set only when obtain returns a non-null info.
        itemInfo?.let(info::setCollectionItemInfo)
    }
}

private fun LazyCollectionInfo.toCollectionInfo(): NodeInfo.CollectionInfo {
    return NodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, 0)
}

private fun LazyCollectionItemInfo.toCollectionItemInfo(node: SemanticsNode): NodeInfo.CollectionItemInfo {
    return NodeInfo.CollectionItemInfo.obtain(
        rowIndex, rowSpan, columnIndex, columnSpan, false, node.config.getOrElse((NodeKeys.lazyListItemKey)) { false }
    )
}

/**
 * A negative count marks a collection whose size is unknown.
 */
private fun LazyCollectionInfo.isLazyCollection(): Boolean = rowCount < 0 || columnCount < 0

// Compares the summed distances between neighbouring items on both axes.
private fun hasUniformSpacing(items: List<SemanticsNode>): Boolean {
    // With fewer than two items there is nothing to compare, so it counts as one row.
    if (items.size < 2) return true
    val distances: List<Offset> = if (items.size <= 1) {
        emptyList()
    } else {
        val result = mutableListOf<Offset>()
        var previous = items[0]
        for (i in 1..items.lastIndex) {
            val next = items[i]
            // Each entry is the absolute distance between neighbouring centres.
            val xd = (previous.layoutBounds.center.x - next.layoutBounds.center.x).absoluteValue
            val yd = (previous.layoutBounds.center.y - next.layoutBounds.center.y).absoluteValue
            result.add(Offset(xd, yd))
            previous = next
        }
        result
    }
    val average = if (distances.size == 1) {
        distances.first()
    } else {
        if (distances.isEmpty()) {
            Errors.fail("Empty collection can't be reduced.")
        }
        // A sum, not a mean. Both axes get the same divisor, so the comparison is unchanged.
        // Centres (0,0), (100,10) and (200,15) sum to (200,15), which gives true.
        var accumulator = distances.first()
        for (i in 1..distances.lastIndex) {
            accumulator = accumulator + distances[i]
        }
        accumulator
    }
    // Equal sums return false.
    return (average.y < average.x)
}
