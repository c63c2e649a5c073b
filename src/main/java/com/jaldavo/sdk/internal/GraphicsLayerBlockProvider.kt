/*
 * Exposes a drawing lambda that runs with a g as its receiver.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.g

interface GraphicsLayerBlockProvider {
    val drawBlock: g.() -> Unit
}
