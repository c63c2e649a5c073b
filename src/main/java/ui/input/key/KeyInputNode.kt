/*
 * Contract for modifier nodes that take wrapped key events in a pre pass and a main pass.
 */
package ui.input.key

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

internal interface KeyInputNode : DelegatableNode {
        override val node: Modifier.Node
        fun onKeyEvent(event: KeyEventWrapper): Boolean
        fun onPreKeyEvent(event: KeyEventWrapper): Boolean
    }
