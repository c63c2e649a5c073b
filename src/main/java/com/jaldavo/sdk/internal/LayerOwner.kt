/*
 * Lets an implementer hold a RenderLayer and supplies an empty default LayerState.
 */
package com.jaldavo.sdk.internal

internal interface LayerOwner {
    fun setLayer(layer: RenderLayer)
    fun getLayer(): RenderLayer
    fun createDefaultState(): LayerState {
        return DefaultLayerState()
    }

    class DefaultLayerState : LayerState
}
