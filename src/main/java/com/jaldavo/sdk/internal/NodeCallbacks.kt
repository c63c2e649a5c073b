/*
 * Holds shared lambdas that pass attach and detach calls on to a node, and a reader that answers
 * each key with its factory's output. It also checks attachment through the tail node of the
 * node's owner.
 */
package com.jaldavo.sdk.internal

/** Shared callbacks and reader for attachable nodes. */
internal object NodeCallbacks {
    val onAttachCallback: (AttachableNode) -> Unit = { node -> node.onAttach() }
    val onDetachCallback: (AttachableNode) -> Unit = { node -> node.onDetach() }
    val CurrentValueReader: CurrentValueReader = object : CurrentValueReader {
        override fun <T> read(current: AttributeKey2<T>): T {
            return current.factory()
        }
    }
}
fun isAttached(node: AttachableNode) = isTailAttached(node)
private fun isTailAttached(node: AttachableNode): Boolean {
    val tail = ComposeOwners.owner(node).getNodes().getTail()
    // The tail must be a LayerHolder, or this cast throws ClassCastException.
    return (tail as LayerHolder).isAttached()
}
