/*
 * Contract for modifier nodes with a pre-intercept handler and an intercept handler, each taking a
 * wrapped key event and returning a Boolean.
 */
package ui.input.key

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

internal interface SoftKeyboardKeyInterceptNode : DelegatableNode {
        override val node: Modifier.Node
        fun onInterceptKeyBeforeSoftKeyboard(event: KeyEventWrapper): Boolean
        fun onPreInterceptKeyBeforeSoftKeyboard(event: KeyEventWrapper): Boolean
    }
