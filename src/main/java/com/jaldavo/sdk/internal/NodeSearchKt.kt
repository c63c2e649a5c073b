package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier

fun findNode(modifier: EventHandler4): Modifier.Node? = findNodeOfKind(modifier)

// Walks the child chain for the first node of kind 4, giving up at a node of kind 2.
private fun findNodeOfKind(node: EventHandler4): Modifier.Node? {
    val kindSet: Int = KindMasks.maskOf(4)
    val resetKindSet: Int = KindMasks.maskOf(2)

    var currentNode: Modifier.Node? = node.node.P1()

    if (currentNode == null) {
        return null
    }

    // Returns null before any walk when the first node's O1() mask lacks kind 4.
    if (currentNode.O1() and kindSet == 0) {
        return null
    }

    while (currentNode != null) {
        // The reset check runs before the match check, so a node carrying both kinds ends the
        // search with null.
        if (currentNode.T1() and resetKindSet != 0) {
            return null // Encountered a reset node, stop searching
        }
        if (currentNode.T1() and kindSet != 0) {
            return currentNode // Found the matching node
        }
        currentNode = currentNode.P1()
    }
    return null
}
