package app.menu

import android.graphics.RectF
import app.game.sprite.TargetRectFrame
import app.scene.GameScreen
import app.resource2.DimenResources
import app.textures.TextureRegionRepository
import app.ui.dialog.ElementBuilderScene
import io.reactivex.subjects.Subject
import listitems.ClickEvent
import menu.button.ButtonMenuItem
import org.andengine.entity.primitive.Line
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.sprite.Sprite
import org.andengine.opengl.vbo.VertexBufferObjectManager

class MenuButtonsPanel(
    private val targetRect: RectF,
    private val panelHeight: Float,
    private val scene: ElementBuilderScene,
    private val vboManager: VertexBufferObjectManager,
    private val textureAtlasHolder: TextureRegionRepository,
    private val clickSubject: Subject<ClickEvent>
) : Rectangle(
    targetRect.left,
    targetRect.top,
    targetRect.width(),
    panelHeight,
    vboManager
) {
    /**
     * Built once per panel; the later lookups by MenuButton use this map.
     */
    private val buttons = MenuButtonsBuilder(vboManager, textureAtlasHolder)
        .withMagnetRequired(true)
        .withClickListener(clickSubject)
        .build()

    init {
        setColor(GameScreen.GAY_COLOR)

        attachButtons(
            buttons.values,
            scene.getDimension(DimenResources.game_menu_extend_buttons_padding_between)
        )

        // Attached after the buttons, so it is drawn over them.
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
            // A scale of -1 on Y mirrors the sprite, and it is then positioned at the panel
            // height.
            setPosition(0f, this@MenuButtonsPanel.height)
        }
    }

    private fun attachButtons(
        buttons: Collection<ButtonMenuItem<*>>,
        buttonsPadding: Float
    ) {
        // Padding goes above the first button and between buttons. With padding 10 and buttons 40
        // high, the tops are at 10, 60 and 110.
        var nextY = buttonsPadding
        for (button in buttons) {
            button.initButton(scene)
            val buttonArea = button.getButtonArea()
            // Each button is centred horizontally in the panel width.
            buttonArea.x = (targetRect.width() - buttonArea.width) / 2
            buttonArea.y = nextY
            attachChild(buttonArea)
            nextY += buttonArea.height + buttonsPadding
        }
    }

    fun setButtonEnabled(button: MenuButton, enabled: Boolean) {
        // Buttons the builder did not create are ignored.
        buttons[button]?.setEnabled(enabled)
    }

    fun updateMagnetsLabel(label: String, styleId: Int) {
        // No effect when the map holds no Magnet button.
        buttons[MenuButton.Magnet]?.updateLabel(label, styleId, scene)
    }

}
