/*
 * Queues layout nodes that need rendering. flush sorts them by depth, copies the batch into a
 * reusable array and empties the queue before working through it, so nodes enqueued meanwhile wait
 * for the next flush.
 */
package com.jaldavo.sdk.internal

import java.util.Comparator

internal class NodeRenderQueue {
    private val pendingNodes = MutableVector(arrayOfNulls<LayoutNode>(16), 0)
    private var nodeSnapshot: Array<LayoutNode?>? = null

    /**
     * Resets the node, clears its render flag and recurses into all its children; a node with a
     * count of zero or less is skipped together with its subtree.
     */
    private fun clearNodeTree(layoutNode: LayoutNode) {
        if (layoutNode.count <= 0)
            return

        layoutNode.reset()
        layoutNode.setNeedsRender(false)

        val children = layoutNode.children
        for (i in 0..<children.size) {
            clearNodeTree(children.content[i] as LayoutNode)
        }
    }

    fun enqueue(node: LayoutNode) {
        if (node.count > 0) {
            this.pendingNodes.add(node)
            node.setNeedsRender(true)
        }
    }

    fun enqueueRoot(rootNode: LayoutNode) {
        if (rootNode.count > 0) {
            this.pendingNodes.clear()
            this.pendingNodes.add(rootNode)
            rootNode.setNeedsRender(true)
        }
    }

    fun flush() {
        // Deeper nodes sort first and ties go by hash code, so the backward loop below handles
        // shallower nodes before deeper ones.
        this.pendingNodes.sortWith(DepthComparator)

        val pendingCount = this.pendingNodes.size
        val snapshot = this.nodeSnapshot

        // Reuses the last array if it is large enough, else allocates max(16, size) slots: 20
        // pending nodes and a 16-slot array give a new 20-slot one.
        val nodeArray = if (snapshot == null || snapshot.size < pendingCount) {
            arrayOfNulls<LayoutNode>(kotlin.math.max(16, this.pendingNodes.size))
        } else {
            snapshot
        }

        this.nodeSnapshot = null

        for (i in 0..<pendingCount) {
            val node = this.pendingNodes.get(i)
            nodeArray[i] = node
        }

        this.pendingNodes.clear()

        for (i in pendingCount - 1 downTo 0) {
            val node = nodeArray[i]
            if (node!!.isDirty()) {
                this.clearNodeTree(node)
            }

            // Clears the slot so the kept array holds no node between flushes.
            nodeArray[i] = null
        }

        this.nodeSnapshot = nodeArray
    }

    fun hasPending(): Boolean {
        return this.pendingNodes.isNotEmpty()
    }

    fun remove(node: LayoutNode) {
        this.pendingNodes.remove(node)
    }

    companion object {
        private object DepthComparator : Comparator<LayoutNode> {
            override fun compare(a: LayoutNode, b: LayoutNode): Int {
                val depthComparison = b.depth.compareTo(a.depth)
                return if (depthComparison != 0) depthComparison else a.hashCode().compareTo(b.hashCode())
            }
        }
    }
}
