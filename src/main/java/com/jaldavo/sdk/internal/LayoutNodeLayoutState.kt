/*
 * Holds one LayoutNode's measure and layout bookkeeping: request and pending flags, measured size,
 * and counters of work in progress for the normal and lookahead passes. Size, constraint and
 * validity queries forward to an InnerNodeCoordinator created with this object. They also forward
 * to an optional LookaheadDelegate, which only ensureLookaheadDelegateCreated creates and only
 * resetRequests drops. The four measuring and laying-out flags feed activeCount and
 * lookaheadActiveCount. Those counters report to the parent's layoutDelegate only when they cross
 * zero, so a parent counts its busy children rather than their total work.
 */
package com.jaldavo.sdk.internal

class LayoutNodeLayoutState(val layoutNode: LayoutNode) {
    val nodeCoordinator: InnerNodeCoordinator = InnerNodeCoordinator(this)
    var layoutState: LayoutNode.LayoutState = LayoutNode.LayoutState.Idle
    var measureRequested = false
    var lookaheadMeasureRequested = false
    var lookaheadLayoutRequested = false
    var measurePending = false
    var layoutPending = false
    val isCoordinatorValid: Boolean
        get() = nodeCoordinator.isValid

    val isCoordinatorPlaced: Boolean
        get() = nodeCoordinator.isPlaced

    var measuredWidth: Int = 0

    var measuredHeight: Int = 0

    val coordinator: NodeCoordinator
        get() = nodeCoordinator

    /**
     * Every lookahead forwarder below yields null or does nothing while this is null.
     */
    var lookaheadDelegate: LookaheadDelegate? = null
        private set

    val lookaheadCoordinator: NodeCoordinator?
        get() = lookaheadDelegate

    val coordinatorMeasuredWidth: Int
        get() = nodeCoordinator.measuredWidth

    val coordinatorMeasuredHeight: Int
        get() = nodeCoordinator.measuredHeight

    val constraints: Constraints?
        get() = nodeCoordinator.constraints

    val lookaheadConstraints: Constraints?
        get() = lookaheadDelegate?.constraints

    val outermostNode: ChainNode
        get() = layoutNode.nodeChain.outermost

    /**
     * Example: this count goes 0→2 and the parent gains 1, then 2→1 with no change, then 1→0 and
     * the parent loses 1. The parent's own setter runs too, so the change keeps climbing while
     * counts cross zero. A node with no parent stops there.
     */
    var activeCount = 0
        set(value) {
            val old = field
            field = value
            // the parent only counts whether this node's count is zero or not
            if ((old == 0) != (value == 0)) {
                val parentState = layoutNode.parent?.layoutDelegate
                if (parentState != null) {
                    if (value == 0) {
                        parentState.activeCount--
                    } else {
                        parentState.activeCount++
                    }
                }
            }
        }

    /**
     * Same zero-crossing rule as activeCount, kept as a separate chain for the lookahead pass.
     */
    var lookaheadActiveCount = 0
        set(value) {
            val old = field
            field = value
            // the parent only counts whether this node's count is zero or not
            if ((old == 0) != (value == 0)) {
                val parentState = layoutNode.parent?.layoutDelegate
                if (parentState != null) {
                    if (value == 0) {
                        parentState.lookaheadActiveCount--
                    } else {
                        parentState.lookaheadActiveCount++
                    }
                }
            }
        }

    /**
     * measuring and layingOut together count as one unit. For example, measuring on gives +1,
     * layingOut on gives no change, measuring off gives no change, and layingOut off gives −1.
     * Setting the same value again is ignored.
     */
    var measuring = false
        set(value) {
            if (field != value) {
                field = value
                if (value && !layingOut) {
                    activeCount++
                } else if (!value && !layingOut) {
                    activeCount--
                }
            }
        }

    var layingOut = false
        set(value) {
            if (field != value) {
                field = value
                if (value && !measuring) {
                    activeCount++
                } else if (!value && !measuring) {
                    activeCount--
                }
            }
        }

    /**
     * Pairs with lookaheadLayingOut under the same one-unit rule, but feeds lookaheadActiveCount.
     */
    var lookaheadMeasuring = false
        set(value) {
            if (field != value) {
                field = value
                if (value && !lookaheadLayingOut) {
                    lookaheadActiveCount++
                } else if (!value && !lookaheadLayingOut) {
                    lookaheadActiveCount--
                }
            }
        }

    var lookaheadLayingOut = false
        set(value) {
            if (field != value) {
                field = value
                if (value && !lookaheadMeasuring) {
                    lookaheadActiveCount++
                } else if (!value && !lookaheadMeasuring) {
                    lookaheadActiveCount--
                }
            }
        }

    fun invalidateLayout() {
        nodeCoordinator.invalidateMeasurements()
        lookaheadDelegate?.invalidateMeasurements()
    }

    fun invalidateNodeLayout() {
        nodeCoordinator.invalidateAlignmentLines()
    }

    /**
     * A normal-pass remeasure always asks the parent to remeasure. A lookahead remeasure does so
     * only when this node is a lookahead scope, and otherwise asks the parent only to relayout.
     */
    fun updateParentLayoutStatus() {
        if (nodeCoordinator.needsRemeasure) {
            // request remeasure on parent
            layoutNode.parent?.requestRemeasure()
        }
        if (lookaheadDelegate?.needsRemeasure == true) {
            if (layoutNode.isLookaheadScope()) {
                layoutNode.parent?.requestRemeasure()
            } else {
                layoutNode.parent?.requestRelayout()
            }
        }
    }

    /**
     * Passes true to both coordinators, and the delegate is skipped when absent.
     */
    fun requestRemeasure() {
        nodeCoordinator.invalidateLayout(true)
        lookaheadDelegate?.invalidateLayout(true)
    }

    fun clearMeasureFlags() {
        nodeCoordinator.remeasure()
    }

    /**
     * Only raises flags and does not touch the coordinators, unlike requestRemeasure.
     */
    fun requestRemeasureAndLayout() {
        measureRequested = true
        lookaheadMeasureRequested = true
    }

    fun requestLookaheadLayout() {
        lookaheadLayoutRequested = true
    }

    fun ensureLookaheadDelegateCreated() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = LookaheadDelegate(this)
        }
    }

    /**
     * Discards the lookahead delegate, so lookahead use needs ensureLookaheadDelegateCreated
     * again. measurePending and layoutPending are left as they are.
     */
    fun resetRequests() {
        lookaheadDelegate = null
        measureRequested = false
        lookaheadMeasureRequested = false
        lookaheadLayoutRequested = false
    }

    /**
     * Reads the state from layoutNode, not from this object's layoutState field. Both laying-out
     * states set layingOut when the coordinator is the root being laid out, and measuring
     * otherwise. LookaheadLayingOut also sets a lookahead flag. Other states leave every flag
     * unchanged, and nothing here clears them.
     */
    fun propagateLayoutState() {
        val state = layoutNode.layoutState
        when (state) {
            LayoutNode.LayoutState.LayingOut, LayoutNode.LayoutState.LookaheadLayingOut -> {
                if (nodeCoordinator.isLayingOutRoot) {
                    layingOut = true
                } else {
                    measuring = true
                }
            }
            else -> {}
        }
        if (state == LayoutNode.LayoutState.LookaheadLayingOut) {
            val delegate = lookaheadDelegate
            if (delegate?.isLayoutNeeded() == true) {
                lookaheadLayingOut = true
            } else {
                lookaheadMeasuring = true
            }
        }
    }

    /**
     * Forwards only to the lookahead delegate, so without one the call does nothing.
     */
    fun executeScheduledMeasure(constraints: Long) {
        lookaheadDelegate?.executeScheduledMeasure(constraints)
    }

    fun clearAlignmentLines() {
        nodeCoordinator.alignmentLines.clear()
        lookaheadDelegate?.alignmentLines?.clear()
    }
}
