package com.jaldavo.sdk.internal

/**
 * Implementers expose the ProvidedNode they supply.
 */
interface ModifierProvider : androidx.compose.ui.e.b {
    val node: ProvidedNode
}
