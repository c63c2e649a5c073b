/*
 * Holds a tree of hit nodes and passes pointer dispatch, cancel, hit testing and removal on to
 * each child. Every dispatch method visits all children in index order and ORs their results, so a
 * single child hit makes the parent report a hit. dispatchPointerEvent prunes children that have
 * no pointer ids once they have all seen the event. removePointerInputModifier walks the whole
 * tree using the shared pendingNodes stack.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

open class PointerHitNode {

    /**
     * The loops below read content only up to size, so array slots beyond it are never visited.
     */
    val children = jH2(arrayOfNulls<ModifierHitNode>(16), 0)

    /**
     * A reusable work stack for removePointerInputModifier that is cleared at the start of each
     * call.
     */
    private val pendingNodes = HandlerList<PointerHitNode>(10)

    open fun dispatchChanges(
        changes: Qd2<qc3>,
        parentCoordinates: LayoutCoordinates,
        internalPointerEvent: PointerEventData,
        isInBounds: Boolean
    ): Boolean {
        var dispatchHit = false

        val childrenArray = children.content
        for (index in 0 until children.size) {
            val child = childrenArray[index]
            val childHit = child.dispatchChanges(
                changes,
                parentCoordinates,
                internalPointerEvent,
                isInBounds
            )
            // The child call has already run above, so every child is dispatched even after an
            // earlier child reported a hit.
            dispatchHit = dispatchHit || childHit
        }

        return dispatchHit
    }

    open fun removeDetachedNodes(internalPointerEvent: PointerEventData) {
        // Walks from the end so that removing an index does not shift children that have not been
        // checked yet.
        for (index in children.size - 1 downTo 0) {
            if (children.content[index].pointerIds.isEmpty()) {
                children.removeAt(index)
            }
        }
    }

    fun clearChildren() {
        children.clear()
    }

    open fun dispatchCancel() {
        val childrenArray = children.content
        for (index in 0 until children.size) {
            val child = childrenArray[index]
            child.dispatchCancel()
        }
    }

    open fun dispatchPointerEvent(internalPointerEvent: PointerEventData): Boolean {
        var dispatchHit = false
        val childrenArray = children.content
        for (index in 0 until children.size) {
            val child = childrenArray[index]
            val down = child.dispatchPointerEvent(internalPointerEvent)
            dispatchHit = dispatchHit || down
        }
        // Pruning runs only after all children have seen the event, and it drops those left with
        // no pointer ids.
        removeDetachedNodes(internalPointerEvent)

        return dispatchHit
    }

    open fun dispatchFinalPass(
        changes: Qd2<qc3>,
        parentCoordinates: LayoutCoordinates,
        internalPointerEvent: PointerEventData,
        isInBounds: Boolean
    ): Boolean {
        var dispatchHit = false
        val childrenArray = children.content
        for (index in 0 until children.size) {
            val child = childrenArray[index]
            val childHit = child.dispatchFinalPass(
                changes,
                parentCoordinates,
                internalPointerEvent,
                isInBounds

            )
            dispatchHit = dispatchHit || childHit
        }

        return dispatchHit
    }

    /**
     * Delegates to each child in order, passing the same hitNodes list for collecting results.
     */
    open fun hitTest(pointerIdValue: Long, hitNodes: HandlerList<ModifierHitNode>) {
        val childrenArray = children.content
        for (index in 0 until children.size) {
            val child = childrenArray[index]
            child.hitTest(pointerIdValue, hitNodes)
        }
    }

    open fun removePointerInputModifier(pointerInputModifierNode: Modifier.Node) {
        pendingNodes.clear()
        pendingNodes.add(this)

        while (pendingNodes.isNotEmpty()) {
            // Taking from the end of the stack makes this a depth-first walk, and the children of
            // a removed node are not visited.
            val node = pendingNodes.removeAt(pendingNodes.size - 1)

            // A removed child shifts the rest down, so the index only advances on kept children.
            var index = 0
            while (index < node.children.size) {
                val pointerInputNode = node.children.content[index]
                if (pointerInputNode.modifierNode == pointerInputModifierNode) {
                    node.children.remove(pointerInputNode)
                    // The cancel reaches the removed node only after it has been detached from its
                    // parent.
                    pointerInputNode.dispatchCancel()
                } else {
                    pendingNodes.add(pointerInputNode)
                    index++
                }
            }
        }
    }
}
