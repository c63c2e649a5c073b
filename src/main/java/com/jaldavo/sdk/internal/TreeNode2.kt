/*
 * Declares a tree node with parent, children, leaf flag and next sibling.
 */
package com.jaldavo.sdk.internal

internal interface TreeNode2 : Hierarchy {
    val parent: SemanticsConfiguration?
    val children: List<TreeNode2>
    val isLeaf: Boolean
    val nextSibling: TreeNode2?
}
