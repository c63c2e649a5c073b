package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode

/**
 * Draw node that runs [onDraw] and then draws the content.
 */
internal class DrawingModifier(private var onDraw: DrawScope.() -> Unit) :
    androidx.compose.ui.Modifier.Node(), DrawModifierNode {

    /**
     * Custom drawing runs first, so the content is painted over it.
     */
    override fun ContentDrawScope.draw() {
        onDraw(this)
        drawContent()
    }

    /**
     * Replaces the function to draw with.
     */
    fun setOnDraw(onDraw: DrawScope.() -> Unit) {
        this.onDraw = onDraw
    }
}
