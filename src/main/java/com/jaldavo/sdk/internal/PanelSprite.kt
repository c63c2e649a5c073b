/*
 * Builds a dark gray game panel sprite from a target rectangle and an explicit height. During init
 * it attaches a slightly rotated menu texture and a vertical border line, and both depend on width
 * and height being set first.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import app.ui.dialog.ElementBuilderScene

class PanelSprite(
    targetRect: RectF,
    panelHeight: Float,
    private val scene: ElementBuilderScene,
    private val vboManager: BufferManager,
    private val textureAtlasHolder: ResourceLoader
) : ColoredSprite(0f, 0f, 0f, 0f, vboManager) {

    private val targetRect = targetRect

    init {
        x = targetRect.left
        y = targetRect.top
        width = targetRect.width()
        // The height comes from panelHeight, not from the rectangle, and the border line uses it.
        height = panelHeight
        setColor(PuzzleGameScreen.DARK_GRAY_COLOR)

        // The menu sprite is attached before the border line, so the line comes later among the
        // children.
        attachChild(createMenuSprite())
        attachChild(createBorderLine())
    }

    private fun createBorderLine(): Line {
        // Half the border dimension is used as the line's x, placing the line that far in from the
        // panel's left edge.
        val borderWidth = scene.getDimensionPixels(R.dimen.panel_border_width) / 2f
        val borderLine = scene.createLine(
            borderWidth, 0f, borderWidth, height,
            PanelBorderNode.BORDER_COLOR
        )

        return borderLine
    }

    private fun createMenuSprite(): Sprite {
        val textureRegion = textureAtlasHolder.getResourceById("game_screen_menu_reflex")

        val menuSprite = Sprite(
            0f,
            0f,
            targetRect.width(),
            textureRegion.getHeight(),
            textureRegion,
            vboManager
        )

        // Tilts the menu by -1, then shifts it down by the panel height so it starts at the
        // panel's bottom edge.
        menuSprite.setRotation(-1f)
        menuSprite.translate(0f, height)

        return menuSprite
    }
}
