/*
 * Declares a modifier element that creates a node of type N and later updates that node.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier

internal abstract class NodeElement<N : Modifier.Node> : Modifier.Element {
    abstract fun createNode(): N

    abstract fun update(node: N)
}
