/*
 * Walks chains of Compose Modifier.Node objects to find or visit ValueHolder7 nodes, either upward
 * through ancestors or downward through the subtree below node(). Each function builds one mask
 * with NodeKinds.mask and calls ErrorChecks.reportIllegalState when node().Y1() is false. Ancestor
 * walks follow V1() through the current LayoutTreeNode's chain, then through each parent layout
 * node starting at its nodes.tail. Subtree walks keep a last-in, first-out vector of chain heads
 * and follow P1() along each chain. Inside a chain, NodeDelegator entries are expanded into their
 * mask-matching delegates; key variants compare key with getCurrentValue(), OfType variants match
 * the receiver's value and class.
 */
@file:JvmName("NodeTraversal")

package com.jaldavo.sdk.internal

/**
 * Returns the nearest ancestor ValueHolder7 whose getCurrentValue() equals key by ==, so a null
 * key matches a node holding null; returns null once layoutNode.parent has been followed to null
 * without a match.
 */
fun EventHandler4.findAncestor(key: Any?): ValueHolder7? {
    // Every later bit test, on the O1() of a layout node's outer node and on the T1() of each
    // chain entry or delegate, uses this single mask.
    val mask = NodeKinds.mask(262144)
    if (!node().Y1()) {
        ErrorChecks.reportIllegalState("visitAncestors called on an unattached node")
    }
    // The search begins one step past node() along V1(), so node() itself is never compared
    // against key.
    var nextParent: androidx.compose.ui.Modifier.Node? = node().V1()
    var layoutNode: LayoutTreeNode? = ComposeOwners.layoutNodeOf(this)

    while (layoutNode != null) {
        // A whole layout node is passed over, without walking its chain, when its outer node's
        // O1() shares no bit with mask.
        if (layoutNode.nodes.outer.O1() and mask != 0) {
            while (nextParent != null) {
                if (nextParent.T1() and mask != 0) {
                    var node: androidx.compose.ui.Modifier.Node? = nextParent
                    // stack belongs to one chain entry and stays null unless a delegator has two
                    // or more delegates that match mask.
                    var stack: ObjectVector<androidx.compose.ui.Modifier.Node>? = null
                    while (node != null) {
                        if (node is ValueHolder7) {
                            if (key == node.getCurrentValue()) {
                                return node
                            }
                        } else if (node.T1() and mask != 0 && node is NodeDelegator) {
                            var delegate = node.delegate
                            var count = 0
                            // Example: delegates A, B and C all match. A makes count 1 and becomes
                            // node; at B, stack is created, A is moved onto it, node becomes null
                            // and B is added; C is added too, leaving count 3 and stack holding A,
                            // B, C.
                            while (delegate != null) {
                                if (delegate.T1() and mask != 0) {
                                    count++
                                    if (count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ObjectVector(arrayOfNulls(16), 0)
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.P1()
                            }

                            // A single matching delegate is visited directly
                            if (count == 1) {
                                // continue restarts the loop with node set to that delegate, so
                                // nested delegators are unwrapped one level at a time without
                                // touching stack.
                                continue
                            }
                        }

                        // Reached after a ValueHolder7 that did not match, a non-delegator, or a
                        // delegator with zero or several matching delegates; in each case the next
                        // candidate comes from stack, which is still null if this entry pushed
                        // nothing.
                        node = ComposeOwners.pop(stack)
                    }
                }

                nextParent = nextParent.V1()
            }
        }

        // The parent layout node is searched from its nodes.tail; a null parent leaves nextParent
        // null and ends the outer loop, giving the null result.
        layoutNode = layoutNode.parent
        nextParent = layoutNode?.nodes?.tail
    }
    return null
}

/**
 * Returns the nearest ancestor with the same getCurrentValue() as this receiver that
 * ClassMatcher.isSameClass accepts, using the same order, skipping and delegate expansion as
 * findAncestor.
 */
fun <T : ValueHolder7> T.findNearestAncestor(): T? {
    val mask = NodeKinds.mask(262144)
    if (!node().Y1()) {
        ErrorChecks.reportIllegalState("visitAncestors called on an unattached node")
    }
    // node() is never a candidate here, though other nodes with the receiver's value and class
    // are.
    var nextParent: androidx.compose.ui.Modifier.Node? = node().V1()
    var layoutNode: LayoutTreeNode? = ComposeOwners.layoutNodeOf(this)

    while (layoutNode != null) {
        if (layoutNode.nodes.outer.O1() and mask != 0) {
            while (nextParent != null) {
                if (nextParent.T1() and mask != 0) {
                    var node: androidx.compose.ui.Modifier.Node? = nextParent
                    var stack: ObjectVector<androidx.compose.ui.Modifier.Node>? = null
                    while (node != null) {
                        if (node is ValueHolder7) {
                            // Both conditions must hold; a node with an equal value that
                            // isSameClass rejects is skipped and the walk goes on.
                            if (this.getCurrentValue() == node.getCurrentValue() &&
                                ClassMatcher.isSameClass(this, node)
                            ) {
                                @Suppress("UNCHECKED_CAST")
                                return node as T
                            }
                        } else if (node.T1() and mask != 0 && node is NodeDelegator) {
                            var delegate = node.delegate
                            var count = 0
                            while (delegate != null) {
                                if (delegate.T1() and mask != 0) {
                                    count++
                                    if (count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ObjectVector(arrayOfNulls(16), 0)
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.P1()
                            }

                            if (count == 1) {
                                continue
                            }
                        }

                        node = ComposeOwners.pop(stack)
                    }
                }

                nextParent = nextParent.V1()
            }
        }

        layoutNode = layoutNode.parent
        nextParent = layoutNode?.nodes?.tail
    }
    return null
}

/**
 * Calls block for each ancestor ValueHolder7 whose current value equals key, nearest first in
 * findAncestor's order; a false result from block stops the walk at once, and true lets it go on
 * to farther ancestors.
 */
fun EventHandler4.visitAncestors(
    key: Any?,
    block: (ValueHolder7) -> Boolean
) {
    val mask = NodeKinds.mask(262144)
    if (!node().Y1()) {
        ErrorChecks.reportIllegalState("visitAncestors called on an unattached node")
    }
    var nextParent: androidx.compose.ui.Modifier.Node? = node().V1()
    var layoutNode: LayoutTreeNode? = ComposeOwners.layoutNodeOf(this)

    while (layoutNode != null) {
        if (layoutNode.nodes.outer.O1() and mask != 0) {
            while (nextParent != null) {
                if (nextParent.T1() and mask != 0) {
                    var node: androidx.compose.ui.Modifier.Node? = nextParent
                    var stack: ObjectVector<androidx.compose.ui.Modifier.Node>? = null
                    while (node != null) {
                        if (node is ValueHolder7) {
                            // proceed starts as true so ValueHolder7 nodes with another value
                            // never end the walk; only a block result of false does.
                            var proceed = true
                            if (key == node.getCurrentValue()) {
                                proceed = block(node)
                            }
                            if (!proceed) {
                                return
                            }
                        } else if (node.T1() and mask != 0 && node is NodeDelegator) {
                            var delegate = node.delegate
                            var count = 0
                            while (delegate != null) {
                                if (delegate.T1() and mask != 0) {
                                    count++
                                    if (count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ObjectVector(arrayOfNulls(16), 0)
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.P1()
                            }

                            if (count == 1) {
                                continue
                            }
                        }

                        node = ComposeOwners.pop(stack)
                    }
                }

                nextParent = nextParent.V1()
            }
        }

        layoutNode = layoutNode.parent
        nextParent = layoutNode?.nodes?.tail
    }
}

/**
 * Ancestor walk like visitAncestors, but block receives only nodes whose current value equals the
 * receiver's and that ClassMatcher.isSameClass accepts, which is what makes the cast to T hold.
 */
fun <T : ValueHolder7> T.visitAncestorsOfType(
    block: (T) -> Boolean
) {
    val mask = NodeKinds.mask(262144)
    if (!node().Y1()) {
        ErrorChecks.reportIllegalState("visitAncestors called on an unattached node")
    }
    var nextParent: androidx.compose.ui.Modifier.Node? = node().V1()
    var layoutNode: LayoutTreeNode? = ComposeOwners.layoutNodeOf(this)

    while (layoutNode != null) {
        if (layoutNode.nodes.outer.O1() and mask != 0) {
            while (nextParent != null) {
                if (nextParent.T1() and mask != 0) {
                    var node: androidx.compose.ui.Modifier.Node? = nextParent
                    var stack: ObjectVector<androidx.compose.ui.Modifier.Node>? = null
                    while (node != null) {
                        if (node is ValueHolder7) {
                            var proceed = true
                            // this.getCurrentValue() is read afresh for each candidate, so if
                            // block changes the receiver's value, later comparisons use the new
                            // value.
                            if (this.getCurrentValue() == node.getCurrentValue() &&
                                ClassMatcher.isSameClass(this, node)
                            ) {
                                @Suppress("UNCHECKED_CAST")
                                proceed = block(node as T)
                            }
                            // A false from block returns immediately, leaving any delegates still
                            // held in stack and all farther ancestors unvisited.
                            if (!proceed) {
                                return
                            }
                        } else if (node.T1() and mask != 0 && node is NodeDelegator) {
                            var delegate = node.delegate
                            var count = 0
                            while (delegate != null) {
                                if (delegate.T1() and mask != 0) {
                                    count++
                                    if (count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ObjectVector(arrayOfNulls(16), 0)
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.P1()
                            }

                            if (count == 1) {
                                continue
                            }
                        }

                        node = ComposeOwners.pop(stack)
                    }
                }

                nextParent = nextParent.V1()
            }
        }

        layoutNode = layoutNode.parent
        nextParent = layoutNode?.nodes?.tail
    }
}

/**
 * Visits ValueHolder7 nodes below node() whose current value equals key; block's TraversalAction
 * decides the rest: CancelTraversal ends the walk, SkipSubtreeAndContinueTraversal drops the
 * current chain head, and any other action keeps going.
 */
fun EventHandler4.visitSubtreeIf(
    key: Any?,
    block: (ValueHolder7) -> TraversalAction
) {
    val mask = NodeKinds.mask(262144)
    if (!node().Y1()) {
        ErrorChecks.reportIllegalState("visitSubtreeIf called on an unattached node")
    }

    // childNodes holds chain heads still to walk; taking from index size - 1 makes it last-in,
    // first-out, which gives the depth-first order.
    val childNodes = ObjectVector<androidx.compose.ui.Modifier.Node>(arrayOfNulls(16), 0)

    // Traverse down the tree using DFS Traversal
    val child = node().P1()
    // If node() has nothing after it via P1(), the work list is seeded by ComposeOwners.push from
    // node(); otherwise the entry after node() is the first head, so node() itself is not tested.
    if (child == null) {
        ComposeOwners.push(childNodes, node(), false)
    } else {
        childNodes.add(child)
    }

    daClear@ while (childNodes.size != 0) {
        val top: androidx.compose.ui.Modifier.Node = childNodes.removeAt(childNodes.size - 1)
        // A head whose O1() shares no bit with mask has its chain skipped, but push is still
        // called for it so the walk can continue beyond it.
        if (top.O1() and mask == 0) {
            ComposeOwners.push(childNodes, top, false)
            continue
        }
        var node: androidx.compose.ui.Modifier.Node? = top
        while (node != null) {
            if ((node.T1() and mask) != 0) {
                var stack: ObjectVector<androidx.compose.ui.Modifier.Node>? = null
                var node1: androidx.compose.ui.Modifier.Node? = node
                while (node1 != null) {
                    if (node1 is ValueHolder7) {
                        if (key == node1.getCurrentValue()) {
                            when (block(node1)) {
                                TraversalAction.CancelTraversal -> return
                                TraversalAction.SkipSubtreeAndContinueTraversal -> {
                                    // continue@daClear abandons the rest of top's chain, any
                                    // delegates left in stack, and the push for top at the loop
                                    // end; heads already in childNodes are still visited.
                                    continue@daClear
                                }
                                else -> {}
                            }
                        }
                    } else if (node1.T1() and mask != 0 && node1 is NodeDelegator) {
                        var delegate = node1.delegate
                        var count = 0
                        while (delegate != null) {
                            if (delegate.T1() and mask != 0) {
                                count++
                                if (count == 1) {
                                    node1 = delegate
                                } else {
                                    if (stack == null) {
                                        stack = ObjectVector(arrayOfNulls(16), 0)
                                    }
                                    if (node1 != null) {
                                        stack.add(node1)
                                        node1 = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.P1()
                        }

                        if (count == 1) {
                            continue
                        }
                    }

                    node1 = ComposeOwners.pop(stack)
                }
            }
            node = node.P1()
        }
        // Reached only when top's chain ended without Skip or Cancel; after seeding, this push is
        // the only thing that adds to childNodes, so it is how the walk moves past top.
        ComposeOwners.push(childNodes, top, false)
    }
}

/**
 * Subtree counterpart of visitAncestorsOfType: block sees only nodes with the receiver's current
 * value that ClassMatcher.isSameClass accepts, and its TraversalAction is handled as in
 * visitSubtreeIf.
 */
fun <T : ValueHolder7> T.visitSubtreeIfOfType(
    block: (T) -> TraversalAction
) {
    val mask = NodeKinds.mask(262144)
    if (!node().Y1()) {
        ErrorChecks.reportIllegalState("visitSubtreeIf called on an unattached node")
    }

    val childNodes = ObjectVector<androidx.compose.ui.Modifier.Node>(arrayOfNulls(16), 0)

    // Traverse down the tree using DFS Traversal
    val child = node().P1()
    if (child == null) {
        ComposeOwners.push(childNodes, node(), false)
    } else {
        childNodes.add(child)
    }

    daClear@ while (childNodes.size != 0) {
        val top: androidx.compose.ui.Modifier.Node = childNodes.removeAt(childNodes.size - 1)

        // Example: if top's O1() is 0, the AND gives 0 for any mask, so top's chain is skipped and
        // only the push for top is made.
        if (top.O1() and mask == 0) {
            ComposeOwners.push(childNodes, top, false)
            continue
        }
        var node: androidx.compose.ui.Modifier.Node? = top
        while (node != null) {
            if ((node.T1() and mask) != 0) {
                var stack: ObjectVector<androidx.compose.ui.Modifier.Node>? = null
                var node1: androidx.compose.ui.Modifier.Node? = node
                while (node1 != null) {
                    if (node1 is ValueHolder7) {
                        if (this.getCurrentValue() == node1.getCurrentValue() &&
                            ClassMatcher.isSameClass(this, node1)
                        ) {
                            @Suppress("UNCHECKED_CAST")
                            when (block(node1 as T)) {
                                TraversalAction.CancelTraversal -> return
                                TraversalAction.SkipSubtreeAndContinueTraversal -> {
                                    continue@daClear
                                }
                                else -> {}
                            }
                        }
                    } else if (node1.T1() and mask != 0 && node1 is NodeDelegator) {
                        var delegate = node1.delegate
                        var count = 0
                        while (delegate != null) {
                            if (delegate.T1() and mask != 0) {
                                count++
                                if (count == 1) {
                                    node1 = delegate
                                } else {
                                    if (stack == null) {
                                        stack = ObjectVector(arrayOfNulls(16), 0)
                                    }
                                    if (node1 != null) {
                                        stack.add(node1)
                                        node1 = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.P1()
                        }

                        if (count == 1) {
                            continue
                        }
                    }

                    node1 = ComposeOwners.pop(stack)
                }
            }
            // node advances along P1() even after a match, so several matching nodes in one chain
            // each reach block unless one returns Skip or Cancel.
            node = node.P1()
        }
        ComposeOwners.push(childNodes, top, false)
    }
}
