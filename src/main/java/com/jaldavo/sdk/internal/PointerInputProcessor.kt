/*
 * Maintains a tree of hit nodes rooted at hitTester that links pointer ids to the chains of
 * modifier nodes they touched, and dispatches pointer events through that tree. While
 * processPointerEvent is dispatching, the processingEvent flag turns node removals, cancels and
 * tree clears into pending flags or a deferred list instead of changing the tree. After dispatch
 * these are replayed in the order removals, then cancel, then clear. updatePointerInputNodes
 * builds the paths that processPointerEvent later walks.
 */
package com.jaldavo.sdk.internal

import androidx.collection.MutableLongObjectMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.input.pointer.InternalPointerEvent

internal class PointerInputProcessor(private val rootCoordinates: LayoutCoordinates) {
    private val hitTester = PointerHitNode()

    private var processingEvent = false
    private var pendingChanges = false
    private var pendingNodesRemoval = false
    private var pendingCancel = false

    /**
     * Nodes whose removal was requested mid-dispatch; drained and emptied at the end of
     * processPointerEvent.
     */
    private val deferredNodes = HandlerList<Modifier.Node>()

    private fun enqueueNodeRemoval(pointerInputNode: Modifier.Node) {
        // Removing during dispatch would change the tree being walked, so the node is queued and
        // pendingChanges is set instead.
        if (processingEvent) {
            pendingChanges = true
            deferredNodes.add(pointerInputNode)
        } else {
            hitTester.removePointerInputModifier(pointerInputNode)
        }
    }

    private fun removeHitNodesForPointer(pointerId: Long, hitNodes: HandlerList<HitNode>) {
        hitTester.hitTest(pointerId, hitNodes)
    }


    /**
     * Map of pointerId => HitNodes registered for the given pointer.
     */
    private val pointerIdToHitNodes = MutableLongObjectMap<HandlerList<HitNode>>(10)

    /**
     * Builds the hit path of the given pointer, reusing matching child hit nodes as long as possible.
     */
    fun updatePointerInputNodes(
        pointerId: Long,
        pointerInputNodes: List<Modifier.Node>,
        prunePointerIdsAndChangesNotInNodesList: Boolean
    ) {
        var parentHitNode = hitTester
        var reusedAll = true

        // Cleared on every call, so afterwards the map only holds the path just built for this
        // pointerId.
        pointerIdToHitNodes.clear()

        for (i in pointerInputNodes.indices) {
            val pointerInputNode = pointerInputNodes[i]
            if (pointerInputNode.Y1()) {
                pointerInputNode.k2 {
                    enqueueNodeRemoval(pointerInputNode)
                }

                // Matching continues only while every earlier level matched; after the first miss
                // all deeper nodes get new HitNodes. Example: old path A-B-C and new path A-B-D
                // reuse A and B, then add D as a new child of B.
                if (reusedAll) {
                    val children = parentHitNode.children
                    val content = children.content
                    var child: HitNode? = null
                    for (index in 0 until children.size) {
                        val hitNode = content[index] as HitNode
                        if (hitNode.modifierNode == pointerInputNode) {
                            child = hitNode
                            break
                        }
                    }

                    if (child != null) {
                        child.markReused()
                        child.pointerIds.add(pointerId)

                        val hitNodes = pointerIdToHitNodes.getOrPut(pointerId) { HandlerList() }
                        hitNodes.add(child)

                        // Descend into the reused child so the next node is looked up among its
                        // children.
                        parentHitNode = child
                        continue
                    } else {
                        reusedAll = false
                    }
                }

                val hitNode = HitNode(pointerInputNode).apply {
                    pointerIds.add(pointerId)
                    val hitNodes = pointerIdToHitNodes.getOrPut(pointerId) { HandlerList() }
                    hitNodes.add(this)
                }

                parentHitNode.children.add(hitNode)
                parentHitNode = hitNode
            }
        }

        // When pruning is requested, each recorded pointer id and its hit path is passed to
        // removeHitNodesForPointer.
        if (prunePointerIdsAndChangesNotInNodesList) {
            pointerIdToHitNodes.forEach(::removeHitNodesForPointer)
        }


    }

    fun cancelPointerInput() {
        if (processingEvent) {
            pendingNodesRemoval = true
        } else {
            hitTester.clearChildren()
        }
    }


    fun processPointerEvent(
        internalPointerEvent: InternalPointerEvent,
        isInBounds: Boolean,
    ): Boolean {
        if (!hitTester.dispatchChanges(
                internalPointerEvent.changes,
                rootCoordinates,
                internalPointerEvent,
                isInBounds

            )
        ) {
            // Returns before the other passes run; any pending flags stay set for a later event.
            return false
        }

        var anyMovementConsumed: Boolean

        // From here until the flag is reset, removal, cancel and clear requests are deferred.
        processingEvent = true

        // The final pass runs first; dispatchPointerEvent is the left operand of || so it runs
        // even when movement was already consumed.
        val movementConsumed =
            hitTester.dispatchFinalPass(internalPointerEvent.changes, rootCoordinates, internalPointerEvent, isInBounds)
        val consumed =
            hitTester.dispatchPointerEvent(internalPointerEvent) || movementConsumed

        anyMovementConsumed = consumed

        processingEvent = false

        // Node removals requested while the event was being dispatched are applied now
        if (pendingChanges) {
            pendingChanges = false

            // processingEvent is false again, so each call now removes its node at once instead of
            // re-queuing it.
            for (i in 0 until deferredNodes.size) {
                enqueueNodeRemoval(deferredNodes[i])
            }
            deferredNodes.clear()
        }

        if (pendingCancel) {
            pendingCancel = false
            dispatchCancel()
        }

        if (pendingNodesRemoval) {
            pendingNodesRemoval = false
            // Runs last so a clear requested mid-dispatch happens after the deferred removals and
            // cancel.
            cancelPointerInput()
        }

        return anyMovementConsumed
    }

    fun dispatchCancel() {
        if (processingEvent) {
            pendingCancel = true
        } else {
            // Cancel reaches the current hit nodes before cancelPointerInput clears the tree.
            hitTester.dispatchCancel()
            cancelPointerInput()
        }
    }

}
