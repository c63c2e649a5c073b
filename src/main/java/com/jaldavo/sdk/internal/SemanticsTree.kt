package com.jaldavo.sdk.internal

class SemanticsTree(
    private val rootNode: LayoutTreeNode,
    private val outerSemanticsNode: OuterSemanticsElement,
    private val nodes: IdNodeMap<LayoutTreeNode>,
) {
    /** list of handlers for semantics tree changes */
    val handlers: HandlerList<SemanticsHandler> = HandlerList<SemanticsHandler>(2)

    /** Gets the root semantics information node */
    fun getRootInfo(): SemanticsEntry {
        // The root layout node itself serves as the semantics entry.
        return rootNode
    }

    /**
     * Finds a semantics node by its ID.
     * @param semanticsId The semantics node's ID
     * @return The semantics node, or null if not found
     */
    fun findSemanticsNode(semanticsId: Int): SemanticsEntry? {
        return nodes.get(semanticsId)
    }

    /** Creates a node for the root with a new, empty semantics configuration */
    fun createConfiguration(): FocusNode {
        // Each call builds a new node with a fresh configuration, and nothing is cached.
        return FocusNode(outerSemanticsNode, false, rootNode, SemanticsConfig())
    }

    /**
     * Notifies handlers that a semantics node has changed.
     * @param semanticsInfo The changed semantics node
     * @param previousSemanticsConfiguration The previous semantics configuration
     */
    fun notifyHandlers(semanticsInfo: SemanticsEntry, previousSemanticsConfiguration: SemanticsConfig?) {
        // elements and count are read once, so handlers added during the loop miss this pass.
        val list = handlers
        val elements = list.elements
        val count = list.elementCount
        for (i in 0 until count) {
            (elements[i] as SemanticsHandler).onSemanticsChanged(semanticsInfo, previousSemanticsConfiguration)
        }
    }
}
