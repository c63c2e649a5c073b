/*
 * Runs block through the owner's snapshot observer for a Compose modifier node. It passes a
 * SnapshotHandler as the observer and SnapshotHandler's change callback.
 */
package com.jaldavo.sdk.internal

internal object SnapshotUtils {
    @JvmStatic
    fun <T> observeSnapshot(node: T, block: () -> Unit)
            where T : androidx.compose.ui.Modifier.Node, T : SnapshotAware {

        val observer = node.U1() ?: SnapshotHandler(node).also(node::n2)

        node.requireOwner().snapshotObserver
            .i(
                observer,
                SnapshotHandler.onChangedCallback(),
                block,
            )
    }
}
