/*
 * Clears a render node's effect by setting it to null, whatever target is passed.
 */
package com.jaldavo.sdk.internal

import android.graphics.RenderNode

internal object RenderEffectResetter {

    fun clearRenderEffect(renderNode: RenderNode, target: RenderEffectSpec?) {
        renderNode.setRenderEffect(null)
    }
}
