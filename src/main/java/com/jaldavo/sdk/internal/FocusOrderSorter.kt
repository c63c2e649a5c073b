package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.min

// Comparators for the items of a row; index 0 is used for Rtl layouts, index 1 otherwise.
private val comparators: Array<Comparator<FocusNode>> = Array(2) {
    val primaryAxisComparator = if (it == 0) RankingComparator else LeftComparatorSource
    val boundsComparator: Comparator<LayoutElement> = LayoutElement.orderComparator()
    // Items that tie on the primary axis are ordered by their layout elements.
    val areaBasedOnBoundsComparator = Comparator { o1, o2: FocusNode ->
        val primaryAxisCompare = primaryAxisComparator.compare(o1, o2)
        if (primaryAxisCompare != 0) primaryAxisCompare
        else boundsComparator.compare(o1.layoutElement(), o2.layoutElement())
    }
    // Falling back to id makes the order total, so items at identical positions always sort the
    // same way.
    Comparator { o1, o2 ->
        val compare = areaBasedOnBoundsComparator.compare(o1, o2)
        if (compare != 0) compare
        else IntComparison.compare(o1.id(), o2.id())
    }
}

// Orders the items by their order index, missing indices count as 0.
private val boundsComparator = { o1: FocusNode, o2: FocusNode ->
    o1.config().getOrElse(keys.orderIndexKey()) { 0f }
        .compareTo(o2.config().getOrElse(keys.orderIndexKey()) { 0f })
}

// Collects all focusable items of the hierarchy starting from this node.
private fun FocusNode.collectFocusables(
    geometryList: ArrayList<FocusNode>,
    isVisible: (FocusNode) -> Boolean,
    isFocusableContainer: (FocusNode) -> Boolean,
    containerMapToChildren: MutableIntMapping<List<FocusNode>>
) {
    val descendanthasCustomOrder =
        config().getOrElse(keys.customOrderKey()) { false }
    // A node carrying the custom order key is kept even when it is not a focusable container.
    val isFocusableChild = descendanthasCustomOrder || isFocusableContainer(this)

    if (isFocusableChild && isVisible(this)) {
        geometryList.add(this)
    }

    // The children of a custom-order node are sorted on their own and stored under its id instead
    // of joining this list. sortFocusOrder inserts them after it later.
    if (descendanthasCustomOrder) {
        val result = sortFocusables(
            isVisible = isVisible,
            isFocusableContainer = isFocusableContainer,
            listToSort = children()
        )
        containerMapToChildren.set(id(), result)
    } else {
        children()
            .forEach {
                it.collectFocusables(
                    geometryList,
                    isVisible,
                    isFocusableContainer,
                    containerMapToChildren
                )
            }
    }
}

private fun addToRowGroup(
    rowGroupings: ArrayList<Pair<Bounds, MutableList<FocusNode>>>,
    node: FocusNode
) : Boolean {
    val nodeBounds = node.bounds()
    val top = nodeBounds.top()
    val bottom = nodeBounds.bottom()
    // A zero or negative height counts as empty and never overlaps a row, so such a node gets a
    // row of its own.
    val isEmptyRect = top >= bottom

    for (i in 0..rowGroupings.lastIndex) {
        val rowBounds = rowGroupings[i].first
        val rowHeight = rowBounds.top()
        val rowBottom = rowBounds.bottom()
        val isRowEmpty = rowHeight >= rowBottom

        // Overlap is strict: a row spanning 0..10 takes a node at 5..15 but not one at 10..20.
        val overlaps = (!isEmptyRect && !isRowEmpty && max(top, rowHeight) < min(bottom, rowBottom))

        if (overlaps) {
            // The row narrows to the shared band, 5..10 in that example, so later nodes must
            // overlap that band to join.
            val newRowBounds = rowBounds.intersect(
                0.0f,
                top,
                Float.POSITIVE_INFINITY,
                bottom
            )
            rowGroupings[i] = newRowBounds to rowGroupings[i].second
            rowGroupings[i].second.add(node)
            // The first overlapping row wins, and later rows are not checked.
            return true
        }
    }
    return false
}

/**
 * Groups the focusable items into rows of vertically overlapping items, sorts the rows and the
 * items of each row, and inserts the children of containers.
 */
fun FocusNode.sortFocusOrder(
    parentListToSort: List<FocusNode>,
    isFocusableContainer: (FocusNode) -> Boolean,
    containerChildrenMapping: IntMapping<List<FocusNode>>
): List<FocusNode> {
    // Determines if layout direction is Rtl.
    val isRtl = layoutInfo().getLayoutDirection() == LayoutDirection.Rtl

    // Represents the bounds of each row along with the items of that row.
    val rowGroupings = ArrayList<Pair<Bounds, MutableList<FocusNode>>>(parentListToSort.size / 2)

    for (i in 0..parentListToSort.lastIndex) {
        val node = parentListToSort[i]
        // The first node always starts a row because none exist yet.
        val collected = i != 0 && addToRowGroup(rowGroupings, node)
        if (!collected) {
            val bounds = node.bounds()
            rowGroupings.add(bounds to mutableListOf(node))
        }
    }

    // Sort the row groupings.
    rowGroupings.sortWith(FocusNodeComparator)

    val comparator = comparators[if (isRtl) 0 else 1]

    // Sort the items of each row and populate a list.
    val orderedItems = ArrayList<FocusNode>()
    rowGroupings.forEach {
        it.second.sortWith(comparator)
        orderedItems.addAll(it.second)
    }

    // sortWith is stable, so items sharing an order index keep their row order. The index
    // overrides position.
    orderedItems.sortWith(boundsComparator)

    // Insert the children of containers; containers that are not focusable are removed.
    var currentIndex = 0
    // lastIndex is read on every pass because the list grows and shrinks inside the loop.
    while (currentIndex <= orderedItems.lastIndex) {
        val children = containerChildrenMapping.get(orderedItems[currentIndex].id())
        if (children != null) {
            // When the container is removed, currentIndex stays as it is, so its children take its
            // slot.
            if (!isFocusableContainer(orderedItems[currentIndex])) {
                // If the container itself is not focusable, remove it.
                orderedItems.removeAt(currentIndex)
            } else {
                // For a focusable container, we will add the replaced children after the
                // parent but will keep the parent focusable. Therefore we don't remove the
                // container from the list. We increment the index so that we do not process it
                // again.
                currentIndex++
            }
            // Add the children at the current index, shifting old entries after insertion
            orderedItems.addAll(currentIndex, children)
            // Increment the index so that we do not process the newly added children again.
            currentIndex += children.size
        } else {
            currentIndex++
        }
    }
    return orderedItems
}

/**
 * Collects the focusable items of the given nodes and sorts them based on their position and
 * layout direction.
 */
fun FocusNode.sortFocusables(
    isVisible: (FocusNode) -> Boolean,
    isFocusableContainer: (FocusNode) -> Boolean,
    listToSort: List<FocusNode>
): List<FocusNode> {
    val containerParentChildMap: MutableIntMapping<List<FocusNode>> = intMapOf()
    val allChildFocusables = ArrayList<FocusNode>()
    for (i in listToSort.indices) {
        listToSort[i].collectFocusables(
            allChildFocusables,
            isVisible,
            isFocusableContainer,
            containerParentChildMap
        )
    }
    return sortFocusOrder(
        parentListToSort = allChildFocusables,
        isFocusableContainer = isFocusableContainer,
        containerChildrenMapping = containerParentChildMap
    )
}
