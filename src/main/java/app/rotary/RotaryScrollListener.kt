/*
 * Compose node contract with two Boolean-returning handlers for rotary scroll events, one of them
 * for a pre phase.
 */
package app.rotary

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.input.rotary.RotaryScrollEvent

interface RotaryScrollListener : DelegatableNode {
    override val node: Modifier.Node

    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
