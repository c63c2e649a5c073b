/*
 * Draws the gray menu button at the bottom of targetRect that toggles the expandable panel. On it
 * are an arrow centered in the button, a highlight strip above its top edge, a vertical border
 * line and a localized label. Its x, y and width match the collapsed position that
 * ExpandableMenuPanel computes from the same targetRect and menuBtnSize. animateIn and animateOut
 * turn the arrow half a turn in opposite directions with a shrink-and-grow pulse, and hide or show
 * the label.
 */
package app.menu

import android.graphics.RectF
import app.ui.dialog.ElementBuilderScene
import app.game.sprite.TargetRectFrame
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.RotationModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier as SequenceModifier
import org.andengine.entity.primitive.Line
import app.resource2.DimenResources
import app.resource2.StringResources
import resources.StyleResources
import app.scene.GameScreen
import app.scene.PuzzleMenuDialog
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.Text
import app.textures.TextureRegionRepository
import app.scene.text.TouchButton
import org.andengine.opengl.vbo.VertexBufferObjectManager

class MenuToggleButton(private val targetRect: RectF,
                       menuBtnSize: Float,
                       private val scene: ElementBuilderScene,
                       private val vboManager: VertexBufferObjectManager,
                       private val textureAtlasHolder: TextureRegionRepository)
    : TouchButton(0f, 0f, 0f, 0f
        , vboManager) {

    private val arrowSprite: Sprite
    private val label: Text

    /**
     * Size and position are set before any children are created, because the arrow and label are
     * centered against width and height.
     */
    init {
        x = targetRect.left
        // This is the same y as ExpandableMenuPanel's collapsed position.
        y = targetRect.height() - menuBtnSize
        width = targetRect.width()
        height = menuBtnSize
        color = GameScreen.GRAY_COLOR

        arrowSprite = createArrowSprite()
        attachChild(arrowSprite)

        attachChild(createReflexSprite())
        attachChild(createBorderLine())
        label = createLabel()
        attachChild(label)
    }

    private fun createArrowSprite(): Sprite {
        val arrowSprite = Sprite(0f, 0f,
            scene.getDimension(DimenResources.game_menu_btn_arrow_width),
            scene.getDimension(DimenResources.game_menu_btn_arrow_height),
            textureAtlasHolder.getTextureRegion("game_screen_menu_extended"),
            scene.vertexBufferObjectManager)
        // Centers the arrow in both axes within the button.
        arrowSprite.setPosition((width - arrowSprite.width) / 2, (height - arrowSprite.height) / 2)

        return arrowSprite
    }

    private fun createBorderLine(): Line {
        val width = scene.getDimension(DimenResources.panel_border_width)
        val x = width / 2f
        // The line spans targetRect's full height, not just the button's height.
        return scene.createLine(x, 0f, x, targetRect.height(), TargetRectFrame.outlineColor)
    }

    private fun createLabel(): Text {
        val label = scene.createTextWithStyle(
                scene.context.getString(StringResources.game_menu),
            StyleResources.game_menu_btn_text, 9)
        // Centered horizontally. Vertically, the label is pushed below the button's middle by half
        // its own height plus the top margin in whole pixels.
        label.setPosition(width / 2f - label.width / 2f, height / 2f + label.height / 2f +
            scene.context.resources.getDimensionPixelSize(DimenResources.game_menu_btn_margin_top))
        return label
    }

    private fun createReflexSprite(): Sprite {
        val reflexRegion = textureAtlasHolder.getTextureRegion("game_screen_menu_reflex")
        return Sprite(0f, 0f, targetRect.width(),
                reflexRegion.height, reflexRegion, vboManager).apply {
            // Sits directly above the button's top edge, as in ExpandableMenuPanel.
            setPosition(0f, -this.height)
        }
    }

    override fun updateButtonState() {
        // Intentionally empty: this button keeps its look regardless of state.
    }

    fun animateIn() {
        arrowSprite.apply {
            clearEntityModifiers()
            reset()

            // Over 0.4 s, the arrow turns 180° from its current rotation while scaling to 0.4 and
            // back to 1 in two 0.2 s steps.
            registerEntityModifier(ParallelEntityModifier(RotationModifier(0.4f, rotation, rotation + 180f, PuzzleMenuDialog.LOG_EASE),
                SequenceModifier(ScaleModifier(0.2f, 1f, 0.4f, PuzzleMenuDialog.LOG_EASE),
                    ScaleModifier(0.2f, 0.4f, 1f, PuzzleMenuDialog.LOG_EASE))))
        }

        // The label stays hidden until animateOut.
        label.isVisible = false
    }

    fun animateOut() {
        arrowSprite.apply {
            clearEntityModifiers()
            reset()

            // Runs the same pulse as animateIn, turning from rotation + 180° back to rotation.
            registerEntityModifier(ParallelEntityModifier(RotationModifier(0.4f, rotation + 180f, rotation, PuzzleMenuDialog.LOG_EASE),
                SequenceModifier(ScaleModifier(0.2f, 1f, 0.4f, PuzzleMenuDialog.LOG_EASE),
                    ScaleModifier(0.2f, 0.4f, 1f, PuzzleMenuDialog.LOG_EASE))))
        }

        // Shows the label again.
        label.isVisible = true
    }

    companion object
}
