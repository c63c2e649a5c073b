package com.jaldavo.sdk.internal

/**
 * Keeps input root order, dropping roots re-parented under another tree. With roots A and B, where
 * a node of B has a parent info held by a node of A, the result is only A.
 */
fun orderRootsByParent(allViewInfoRoots: List<LayoutViewInfo>): List<LayoutViewInfo> {
    // if there are at most one root we don't need to reorder
    if (allViewInfoRoots.size < 2) return allViewInfoRoots
    val rootsInfos = allViewInfoRoots.map { ViewInfoNode(it) }
    val nodesInfos = rootsInfos.flatMap { it.allNodes() }
    // pair every node with its layout info, keeping only nodes that have one
    val nodesWithLayoutInfo = nodesInfos.map { it.layoutInfo() to it }.filter { it.first != null }
    val groupedNodes = nodesWithLayoutInfo.groupBy { it.first }
    // do not change roots order; roots that get a parent from another tree are removed
    val unorderedRoot = LinkedHashSet(rootsInfos)
    rootsInfos.forEach { root ->
        root
            .allNodes()
            // map a node of this root to the nodes whose layout info is its parent
            .flatMap { groupedNodes[it.layoutInfo()?.parentInfo()].orEmpty() }
            // where that node does not belong to the same root
            .filter { it.second.root() != root }
            .map { it.second }
            .firstOrNull()
            ?.let {
                // Only the first matching node from another tree becomes the parent.
                root.setParent(it)
                unorderedRoot -= root
            }
    }

    return unorderedRoot.map { it.toViewInfo() }
}
