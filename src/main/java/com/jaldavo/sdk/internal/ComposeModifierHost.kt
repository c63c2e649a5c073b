/*
 * A Compose Modifier.Element that exposes one more object through getModifierNode.
 */
package com.jaldavo.sdk.internal

public interface ComposeModifierHost : androidx.compose.ui.Modifier.Element {
    public fun getModifierNode(): i04
}
