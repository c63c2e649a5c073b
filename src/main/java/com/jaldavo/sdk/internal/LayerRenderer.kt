/*
 * Extends DensityConverter2 with a RendererState getter and an extension that applies a scale
 * value.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.x

interface LayerRenderer : DensityConverter2 {
    fun getRenderer(): RendererState

    fun x.applyScale(value: Float)
}
