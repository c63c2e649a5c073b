package app.menu

import org.andengine.entity.primitive.Rectangle as BaseRectangle
import org.andengine.entity.primitive.Line
import android.graphics.RectF
import app.game.sprite.TargetRectFrame
import app.resource2.DimenResources
import app.scene.GameScreen
import app.scene.MenuData
import app.textures.TextureRegionRepository
import app.ui.dialog.ElementBuilderScene
import org.andengine.opengl.vbo.VertexBufferObjectManager
import io.reactivex.subjects.Subject
import listitems.ClickEvent
import menu.button.ButtonMenuItem

class GameMenu(
    private val targetRect: RectF,
    private val scene: ElementBuilderScene,
    private val vboManager: VertexBufferObjectManager,
    private val textureAtlasHolder: TextureRegionRepository,
    private val menuData: MenuData,
    private val zoomEnabled: Boolean,
    private val clickSubject: Subject<ClickEvent>
) : BaseRectangle(
    targetRect.left,
    targetRect.top,
    targetRect.width(),
    targetRect.height(),
    vboManager
) {
    init {
        color = GameScreen.GRAY_COLOR
    }

    /**
     * When the menu is unavailable the map is empty. Nothing is laid out, and the button lookups
     * below find nothing.
     */
    private val buttons: Map<MenuButton, ButtonMenuItem<*>> = if (menuData.isMenuAvailable()) {
        ComposableSingletons(vboManager, textureAtlasHolder)
            .withHomeRequired(true)
            .withSettingsRequired(true)
            .withZoomRequired(zoomEnabled)
            .withMagnetRequired(menuData.isMagnetAvailable())
            .withPreviewBackgroundRequired(menuData.isPreviewBackgroundAvailable())
            .withPreviewPictureRequired(menuData.isPreviewPictureAvailable())
            .withEdgeRequired(menuData.isEdgeAvailable())
            .withClickListener(clickSubject)
            .build()
    } else {
        mapOf()
    }

    private val buttonsProvider = ButtonStateManagerImpl(buttons)

    /**
     * Must stay after buttons and buttonsProvider, which are initialized in declaration order.
     */
    init {
        val buttonsPadding =
            scene.getDimension(DimenResources.game_menu_extend_buttons_padding_between)

        layoutButtons(
            buttons.values.toList(),
            buttonsPadding
        )

        attachChild(createSeparatorLine())
    }

    private fun createSeparatorLine(): Line {
        val borderSize = scene.getDimension(DimenResources.panel_border_width)
        // Half the border width in from the right edge; a 4px border puts the line at width - 2.
        val x: Float = width - borderSize / 2f

        return scene.createLine(
            x,
            0f,
            x,
            height,
            TargetRectFrame.outlineColor
        )
    }

    // Stacks the buttons top-down, then shifts the whole column so it is vertically centered.
    private fun layoutButtons(
        buttons: List<ButtonMenuItem<*>>,
        buttonsPadding: Float
    ) {
        var total = 0f
        buttons.forEach { button ->
            button.initButton(scene)

            val area = button.buttonArea
            area.setX((targetRect.width() - area.width) / 2)
            area.setY(total)
            attachChild(area)

            total += area.height
            // last() is only called inside the loop, so an empty list never reaches it.
            if (button != buttons.last()) {
                total += buttonsPadding
            }
        }

        // Becomes the shift that centers the stack: height 600 and a 400px stack move every button
        // down 100. A stack taller than the panel gives a negative shift.
        total = (targetRect.height() - total) / 2f
        buttons.forEach {
            val area = it.buttonArea
            area.setY(area.y + total)
        }

        setPosition(targetRect.left, targetRect.top)
    }

    fun getButtonsProvider(): ButtonStateManager {
        return buttonsProvider
    }

    fun setButtonEnabled(
        button: MenuButton,
        enabled: Boolean
    ) {
        // Buttons not built for this menu are ignored.
        buttons[button]?.setEnabled(enabled)
    }

    fun updateMagnetsLabel(label: String, styleId: Int) {
        buttons[MenuButton.Magnet]?.updateLabel(label, styleId, scene)
    }
}
