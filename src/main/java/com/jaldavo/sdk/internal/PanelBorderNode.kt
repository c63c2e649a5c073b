package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import org.andengine.entity.Entity as AnimatedView
import app.ui.dialog.ElementBuilderScene

/**
 * A panel node with a border line along its left or top edge.
 *
 * @param targetRect Panel rectangle the node is placed at and sized to.
 * @param isVertical Whether the border line runs vertically along the left edge instead of horizontally along the top edge.
 */
class PanelBorderNode(
    private val targetRect: RectF,
    private val isVertical: Boolean,
    private val scene: ElementBuilderScene,
    vboManager: BufferManager
) : AnimatedView() {
    private val panelSprite: ColoredSprite

    init {
        // The sprite and line are built at local origin, so the node itself moves to the rect's
        // corner.
        translate(targetRect.left, targetRect.top)
        panelSprite = ColoredSprite(
            0f,
            0f,
            targetRect.width(),
            targetRect.height(),
            vboManager
        )

        setParent(panelSprite)
        setParent(createBorderLine())
    }

    private fun createBorderLine(): Line {
        // Half the border width is the line's offset from the edge; for example, 4px gives 2px.
        val strokeWidth = scene.getDimensionPixels(DimenIds5.panel_border_width) / 2f
        return if (isVertical) {
            // Constant x, full panel height. A null from createPanel throws NullPointerException
            // here.
            scene.createPanel(strokeWidth, 0f, strokeWidth, targetRect.height(), BORDER_COLOR)!!
        } else {
            scene.createPanel(0f, strokeWidth, targetRect.width(), strokeWidth, BORDER_COLOR)!!
        }
    }

    override fun onUpdate() {
        super.onUpdate()

        // Keep the panel sprite in sync with this node's current state.
        panelSprite.applyState(currentState())
    }

    companion object {
        @JvmField
        val BORDER_COLOR = ColorPalette(0.30980393f, 0.30980393f, 0.30980393f)
    }
}
