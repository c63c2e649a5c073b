/*
 * Builds an entity placed at the target rect's top-left corner. It holds a background that fills
 * the rect and one gray border line, along the left edge when vertical or the top edge otherwise.
 * Color changes on the frame are copied onto the background, while the line keeps the fixed
 * outline color.
 */
package app.game.sprite

import android.graphics.RectF
import app.resource2.DimenResources
import app.ui.dialog.ElementBuilderScene
import org.andengine.util.color.Color as Color2
import org.andengine.entity.Entity as ButtonSprite
import org.andengine.entity.primitive.Rectangle as BaseRectangle
import org.andengine.entity.primitive.Line
import org.andengine.opengl.vbo.VertexBufferObjectManager

internal class TargetRectFrame(
    private val targetRect: RectF,
    private val isVertical: Boolean,
    private val scene: ElementBuilderScene,
    vboManager: VertexBufferObjectManager
) : ButtonSprite() {

    private val background: BaseRectangle = BaseRectangle(
        0f, 0f,
        targetRect.width(),
        targetRect.height(),
        vboManager
    )

    init {
        setPosition(targetRect.left, targetRect.top)
        // The background is attached before the line, so the line is drawn over it.
        attachChild(background)
        attachChild(createBorderLine())
    }

    private fun createBorderLine(): Line {
        // The line sits half the panel border width in from the edge. For example, a border width
        // of 4 puts a vertical line at x = 2, running from top to bottom.
        val half = scene.getDimension(DimenResources.panel_border_width) / 2f
        val startX: Float
        val startY: Float
        val endX: Float
        val endY: Float
        if (isVertical) {
            startX = half
            startY = 0f
            endX = half
            endY = targetRect.height()
        } else {
            startX = 0f
            startY = half
            endX = targetRect.width()
            endY = half
        }
        // The !! throws if the scene returns no line, which makes construction fail.
        return scene.createLine(startX, startY, endX, endY, outlineColor)!!
    }

    override fun onUpdateColor() {
        // After the base onUpdateColor(), the background takes this sprite's current color.
        super.onUpdateColor()
        background.color = color
    }

    fun width() = targetRect.width()

    companion object {
        // @JvmField exposes the color to Java callers as a plain static field.
        @JvmField
        val outlineColor = Color2(79f / 255f, 79f / 255f, 79f / 255f)
    }
}
