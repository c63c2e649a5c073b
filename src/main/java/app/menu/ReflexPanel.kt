package app.menu

import android.graphics.RectF
import app.game.sprite.TargetRectFrame
import app.scene.GameScreen
import app.resource2.DimenResources
import app.textures.TextureRegionRepository
import app.ui.dialog.ElementBuilderScene
import org.andengine.entity.primitive.Line
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.sprite.Sprite
import org.andengine.opengl.vbo.VertexBufferObjectManager

class ReflexPanel(
    private val targetRect: RectF,
    panelHeight: Float,
    private val scene: ElementBuilderScene,
    private val vboManager: VertexBufferObjectManager,
    private val textureAtlasHolder: TextureRegionRepository
) : Rectangle(0f, 0f, 0f, 0f, vboManager) {

    /**
     * Size and position are set before the children are created, because both helpers read height.
     */
    init {
        x = targetRect.left
        y = targetRect.top
        width = targetRect.width()
        height = panelHeight

        // Same background as MenuButtonsPanel, but it has no buttons.
        color = GameScreen.GAY_COLOR

        attachChild(createReflexSprite())
        attachChild(createBorderLine())
    }
    
    private fun createBorderLine(): Line {
        // The line runs the full panel height, half the border width in from the left edge.
        val linePosX =
            scene.getDimension(DimenResources.panel_border_width) / 2f
        return scene.createLine(
            linePosX,
            0f,
            linePosX,
            height,
            TargetRectFrame.outlineColor
        )
    }

    private fun createReflexSprite(): Sprite {
        val region = textureAtlasHolder.getTextureRegion("game_screen_menu_reflex")
        // Flipped vertically and placed at the panel's bottom edge
        return Sprite(0f, 0f, targetRect.width(), region.height.toFloat(), region, vboManager).apply {
            this.scaleY = -1f
            // Mirrored on Y and positioned at the panel height.
            setPosition(0f, this@ReflexPanel.height)
        }
    }
}
