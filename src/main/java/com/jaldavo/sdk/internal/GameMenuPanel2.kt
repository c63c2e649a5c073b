/*
 * Draws a dark gray menu panel that is targetRect's width wide and panelHeight tall, placed at
 * targetRect's left and top. In init the builder creates the buttons, with the magnet shown and
 * clicks sent to clickSubject. The buttons are then stacked from top to bottom, and the reflex
 * sprite and the border line are passed to setParent in that order. After that, callers enable or
 * disable buttons, or relabel the magnet, by menu item.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import listitems.ClickEvent
import app.ui.dialog.ElementBuilderScene

public class GameMenuPanel2(
    private val targetRect: RectF, private val panelHeight: Float, private val scene: ElementBuilderScene,
    private val vboManager: BufferManager, private val textureAtlasHolder: ResourceLoader,
    private val clickSubject: ClickSubject<ClickEvent>
) : ColoredSprite(targetRect.left, targetRect.top, targetRect.width(), panelHeight, vboManager) {

    /**
     * Keyed by menu item so setButtonEnabled and setMagnetLabel can find a button; an item the
     * builder did not produce gives null, and the call does nothing.
     */
    private val buttons: Map<EditorMenuItem, MenuButton<*>>

    init {
        setColor(PuzzleGameScreen.DARK_GRAY_COLOR)

        buttons = GameMenuBuilder(vboManager, textureAtlasHolder)
            .setShowMagnet(true)
            .setSubject(clickSubject)
            .buildButtons()

        val padding =
            scene.getDimensionPixels(DimenIds5.game_menu_extend_buttons_padding_between)
        layoutButtons(buttons.values, padding)
        setParent(createReflexLayer())

        setParent(createBorderLine())
    }

    private fun createBorderLine(): Line {
        val borderWidth = scene.getDimensionPixels(DimenIds5.panel_border_width)
        // The line's x is half the border width, for example 1 for a width of 2, and it runs the
        // panel's full height from y 0.
        val x = borderWidth / 2.0f
        return scene.createLine(
            x,
            0.0f,
            x,
            height,
            PanelBorderNode.BORDER_COLOR
        )
    }

    private fun createReflexLayer(): Sprite {
        val region = textureAtlasHolder.getResourceById("game_screen_menu_reflex")
        val reflexLayer = Sprite(0F, 0F, targetRect.width(), region.height, region, vboManager)
        // Mirrors the texture vertically, then shifts it by the panel's height.
        reflexLayer.setScaleY(-1.0f)
        reflexLayer.translate(0F, height)
        return reflexLayer
    }

    /**
     * Buttons follow the map's value order, each centered horizontally with buttonsPadding above
     * it: padding 10 and heights 40 and 40 give tops 10 and 60.
     */
    private fun layoutButtons(menuButtons: Collection<MenuButton<*>>, buttonsPadding: Float) {
        var currentTop = buttonsPadding
        for (menuButton in menuButtons) {
            menuButton.initView(scene)
            val buttonArea = menuButton.buttonArea

            buttonArea.setX((targetRect.width() - buttonArea.width) / 2)
            buttonArea.setY(currentTop)
            setParent(buttonArea)
            currentTop += (buttonArea.height + buttonsPadding)
        }

    }

    fun setButtonEnabled(button: EditorMenuItem, enabled: Boolean) {
        buttons[button]?.setViewEnabled(enabled)
    }

    fun setMagnetLabel(label: String, styleId: Int) {
        val magnet = buttons[EditorMenuItem.Magnet]
        magnet?.setLabel(label, styleId, scene)
    }

}
