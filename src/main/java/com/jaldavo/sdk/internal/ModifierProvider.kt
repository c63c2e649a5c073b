/*
 * Marks a Compose modifier element that exposes a ProvidedNode.
 */
package com.jaldavo.sdk.internal

interface ModifierProvider : androidx.compose.ui.Modifier.Element {
    val node: ProvidedNode
}
