/*
 * Lets a modifier node publish modifier local values through a map and read values provided above
 * it in the tree. The current getter walks upward from this node's parent through its own layout
 * node's modifier chain, then through each ancestor layout node's chain from tail to head. Inside
 * any node carrying the modifier-local kind, it also descends into delegates. The first node whose
 * map holds the key supplies the value; otherwise the key's default factory does.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalMap
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.modifier.ModifierLocalReadScope

/**
 * A [DelegatableNode] that provides [providedValues] and reads modifier local values
 * from its ancestors.
 */
interface ModifierLocalModifierNode : ModifierLocalReadScope, DelegatableNode {
    /**
     * The modifier local values provided by this node.
     */
    val providedValues: ModifierLocalMap
        get() = EmptyMap

    /**
     * Returns the value provided by the nearest ancestor that provides this key,
     * or the key's default value if no ancestor provides it.
     */
    override val <T> ModifierLocal<T>.current: T
        get() {
            if (!node.isAttached) {
                throwIllegalArgumentException("ModifierLocal accessed from an unattached node")
            }
            // Bit mask for the modifier-local node kind; the aggregate and per-node kind sets are
            // tested against it to skip parts of the tree that hold no such nodes.
            val mask = NodeKind<ModifierLocalModifierNode>(32).mask
            if (!node.isAttached) {
                throwIllegalStateException("visitAncestors called on an unattached node")
            }
            // Walk up the ancestors, layout node by layout node, and search delegates as well.
            var ancestor: Modifier.Node? = node.parent
            var layoutNode: LayoutNode? = this@ModifierLocalModifierNode.requireLayoutNode()
            while (layoutNode != null) {
                // The head's aggregate child kind set covers this layout node's whole chain, so a
                // zero result skips the chain entirely.
                if ((layoutNode.nodes.head.aggregateChildKindSet and mask) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.kindSet and mask) != 0) {
                            var candidate: Modifier.Node? = ancestor
                            var stack: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is ModifierLocalModifierNode) {
                                    // Only a map containing the key counts as a match; a providing
                                    // node without this key lets the search continue.
                                    if (candidate.providedValues.contains(this)) {
                                        @Suppress("UNCHECKED_CAST")
                                        return candidate.providedValues[this] as T
                                    }
                                } else if ((candidate.kindSet and mask) != 0 && candidate is DelegatingNode) {
                                    // Delegates are linked through child; the first matching
                                    // delegate becomes the next candidate, and once a second match
                                    // appears the pending candidate and each later match go on a
                                    // stack instead.
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and mask) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls(16), 0)
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one matching delegate the loop restarts on it
                                    // directly, without using the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = stack.pop()
                            }
                        }
                        ancestor = ancestor.parent
                    }
                }
                layoutNode = layoutNode.parent
                // Moving to the parent layout node restarts the scan at the tail of its chain, the
                // end nearest the child.
                ancestor = layoutNode?.nodes?.tail
            }
            // Reached only when no ancestor provides the key.
            return defaultFactory()
        }
}
