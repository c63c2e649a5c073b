/*
 * Tracks snapshot reads for layout nodes through one observer built from the executor passed in,
 * and picks a node callback per phase (measure, layout, draw) to run when observed state changes.
 * Each observe method chooses between a lookahead callback and a regular one. It takes the
 * lookahead callback only when affectsLookahead is true and the node has a lookahead root. Every
 * callback first checks isValidOwnerScope, so a node that is no longer a valid scope gets no
 * request. removeInvalidObservers passes a predicate that casts each tracked target to ScopeOwner,
 * so targets registered through observeReads are expected to be ScopeOwners.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.snapshots.k

class SnapshotObserverHolder(onChangedExecutor: (() -> Unit) -> Unit) {

    private val snapshotObserver = k(onChangedExecutor)

    /**
     * The callbacks are created once as fields, so every observeReads call for a given phase
     * passes the same function instance.
     */
    private val lookaheadLayoutObserver: (LayoutNode) -> Unit = { node ->
        if (node.isValidOwnerScope) {
            node.requestLookaheadLayout()
        }
    }
    private val layoutObserver: (LayoutNode) -> Unit = { node ->
        if (node.isValidOwnerScope) {
            node.requestLayout()
        }
    }
    private val remeasureObserver: (LayoutNode) -> Unit = { node ->
        if (node.isValidOwnerScope) {
            node.requestRemeasure()
        }
    }
    private val invalidateObserver: (LayoutNode) -> Unit = { node ->
        if (node.isValidOwnerScope) {
            node.requestRedraw()
        }
    }
    private val redrawObserver: (LayoutNode) -> Unit = { node ->
        if (node.isValidOwnerScope) {
            node.requestRedraw()
        }
    }
    private val lookaheadRemeasureObserver: (LayoutNode) -> Unit = { node ->
        if (node.isValidOwnerScope) {
            node.requestLookaheadRedraw()
        }
    }
    private val lookaheadRedrawObserver: (LayoutNode) -> Unit = { node ->
        if (node.isValidOwnerScope) {
            node.requestLookaheadRedraw()
        }
    }

    fun notifyChanged(target: Any) {
        snapshotObserver.g(target)
    }

    fun removeInvalidObservers() {
        snapshotObserver.h { !(it as ScopeOwner).isValidOwnerScope }
    }

    fun observeMeasureChanges(
        node: LayoutNode,
        affectsLookahead: Boolean = true,
        block: () -> Unit
    ) {
        // Example: if affectsLookahead is true but lookaheadRoot() returns null, this falls
        // through to remeasureObserver. Passing false forces the regular callback even for a node
        // inside a lookahead tree.
        if (affectsLookahead && node.lookaheadRoot() != null) {
            observeReads(node, lookaheadRemeasureObserver, block)
        } else {
            observeReads(node, remeasureObserver, block)
        }
    }

    fun observeInvalidation(
        node: LayoutNode,
        affectsLookahead: Boolean = true,
        block: () -> Unit
    ) {
        if (affectsLookahead && node.lookaheadRoot() != null) {
            observeReads(node, lookaheadRedrawObserver, block)
        } else {
            observeReads(node, invalidateObserver, block)
        }
    }

    fun observeLayoutChanges(
        node: LayoutNode,
        affectsLookahead: Boolean = true,
        block: () -> Unit
    ) {
        if (affectsLookahead && node.lookaheadRoot() != null) {
            observeReads(node, lookaheadLayoutObserver, block)
        } else {
            observeReads(node, layoutObserver, block)
        }
    }

    /**
     * The method is generic over ScopeOwner, not only LayoutNode, and onChanged is typed to the
     * target's own type T.
     */
    fun <T : ScopeOwner> observeReads(target: T, onChanged: (T) -> Unit, block: () -> Unit) {
        snapshotObserver.k(target, onChanged, block)
    }

    /**
     * Unlike observeMeasureChanges, this always uses the regular remeasure callback, whatever the
     * node's lookahead root.
     */
    fun observeRemeasure(node: LayoutNode, block: () -> Unit) {
        observeReads(node, remeasureObserver, block)
    }

    fun sendApplyNotifications() {
        snapshotObserver.q()
    }

    fun dispose() {
        snapshotObserver.r()
        snapshotObserver.f()
    }
}
