/*
 * Compose modifier node holding a mutable enabled flag; its currentValue is always its companion
 * object.
 */
package com.jaldavo.sdk.internal

internal class ToggleNode(
    enabled: Boolean
) : androidx.compose.ui.Modifier.Node(), ValueHolder7 {
    override val currentValue: Any = Companion
    var enabled: Boolean = enabled

    companion object
}
