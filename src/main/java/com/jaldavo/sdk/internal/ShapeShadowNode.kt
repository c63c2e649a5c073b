package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import android.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode

/**
 * Modifier node that draws the shadow of [shape] beneath the content.
 *
 * The shadow painter is created lazily and cached until the shape or the
 * shadow changes.
 */
internal class ShapeShadowNode(
    private var shape: OutlineShape,
    private var shadow: ShadowParams,
) : Modifier.Node(), DrawModifierNode, NodeReadyListener {

    // Cached painter — invalidated when `shape` or `shadow` inputs change via
    // [updateShapeAndShadow].
    private var cachedOutline: Outline? = null

    /**
     * Built through the owner on the first draw after a reset, then reused until cachedOutline is
     * cleared again.
     */
    private fun buildOutline(): Outline {
        return cachedOutline ?: ownerOf(this)
            .outlines()
            .createOutline(shape, shadow)
            .also { cachedOutline = it }
    }

    /**
     * Drops the cached outline and requests a redraw, so the next draw rebuilds it from the owner.
     */
    override fun nodeReady() {
        cachedOutline = null
        invalidateNode(this)
    }

    override fun ContentDrawScope.draw() {
        // The shadow is drawn before the content so it ends up beneath it.
        with(buildOutline()) { draw(size) }
        drawContent()
    }

    /**
     * Swap the shape/shadow payload on an existing node instance. The cached
     * painter is reset only when the data actually changes.
     */
    fun updateShapeAndShadow(shape: OutlineShape, shadow: ShadowParams) {
        // Re-applying an equal payload keeps the cached outline.
        if (this.shape != shape || this.shadow != shadow) {
            cachedOutline = null
        }
        this.shape = shape
        this.shadow = shadow
    }

    /**
     * Equality uses only shape and shadow, the same fields as hashCode. The cached outline is
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeShadowNode) return false
        if (this.shape != other.shape) return false
        if (this.shadow != other.shadow) return false
        return true
    }

    override fun hashCode(): Int {
        var result = shape.hashCode()
        result = 31 * result + shadow.hashCode()
        return result
    }
}
