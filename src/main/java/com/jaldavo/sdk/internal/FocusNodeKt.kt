/*
 * Hands this focus target node to l on its owner's focus owner.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.focus.FocusTargetNode

internal fun FocusTargetNode.clearFocus() {
    requireOwner().focusOwner.l(this)
}
