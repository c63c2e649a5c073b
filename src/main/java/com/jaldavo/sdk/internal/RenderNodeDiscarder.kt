/*
 * Frees the display list recorded in a RenderNode by calling discardDisplayList.
 */
package com.jaldavo.sdk.internal

import android.view.RenderNode

private object RenderNodeDiscarder {
    fun discard(renderNode: RenderNode) {
        renderNode.discardDisplayList()
    }
}
