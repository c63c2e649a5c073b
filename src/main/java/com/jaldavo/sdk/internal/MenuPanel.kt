/*
 * Draws a dark panel sized to a target rectangle and fills it with buttons that GameMenuBuilder
 * builds from MenuData flags, sending clicks to the given subject. During construction the buttons
 * are wrapped in PreviewButtonController, stacked in a centered column and given a divider line on
 * the right edge. Callers then enable, disable or relabel buttons by key.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import listitems.ClickEvent
import app.scene.MenuData
import app.ui.dialog.ElementBuilderScene

/**
 * Panel for buttons in game menu
 */
class MenuPanel(
    private val targetRect: RectF,
    private val scene: ElementBuilderScene,
    vboManager: BufferManager,
    private val textureAtlasHolder: ResourceLoader,
    menuData: MenuData,
    private val zoomEnabled: Boolean,
    private val clickSubject: ClickSubject<ClickEvent>
) : ColoredSprite(
    targetRect.left,
    targetRect.top,
    targetRect.width(),
    targetRect.height(),
    vboManager
) {
    /**
     * Home and settings are always requested, while zoom follows the constructor flag; when there
     * are no menu buttons the map is empty and no buttons are drawn.
     */
    private val buttons: Map<EditorMenuItem, MenuButton<*>> = if (menuData.hasMenuButtons()) {
        GameMenuBuilder(vboManager, textureAtlasHolder)
            .setShowHome(true)
            .setShowSettings(true)
            .setShowZoom(zoomEnabled)
            .setShowMagnet(menuData.isMagnetShown())
            .setShowPreview(menuData.isPreviewShown())
            .setShowPopupPreview(menuData.isPopupPreviewShown())
            .setShowEdges(menuData.isEdgesShown())
            .setSubject(clickSubject)
            .buildButtons()
    } else {
        emptyMap()
    }

    private val buttonStates: PreviewControls = PreviewButtonController(buttons)

    init {
        setColor(PuzzleGameScreen.DARK_GRAY_COLOR)

        val buttonPadding = scene.getDimensionPixels(DimenIds5.game_menu_extend_buttons_padding_between)
        layoutButtons(buttons.values.toList(), buttonPadding)
        setParent(createDividerLine())
    }

    private fun createDividerLine(): Line {
        val borderWidth = scene.getDimensionPixels(DimenIds5.panel_border_width)
        // Half the border width is subtracted so the full stroke stays inside the panel's right
        // edge.
        val xOffset = width - borderWidth / 2f
        return scene.createLine(xOffset, 0f, xOffset, height, PanelBorderNode.BORDER_COLOR)
    }

    private fun layoutButtons(buttons: List<MenuButton<*>>, buttonsPadding: Float) {
        var heightSum = 0f
        for (button in buttons) {
            button.initView(scene)

            val view = button.getButtonArea()
            view.setPositionX((targetRect.width() - view.width) / 2)
            view.setPositionY(heightSum)

            setParent(view)
            heightSum += view.height
            // Padding is added only between buttons, so N buttons get N-1 gaps.
            if (button != buttons.last()) {
                heightSum += buttonsPadding
            }
        }

        // center the stacked buttons vertically inside the panel
        val buttonsOffset = (targetRect.height() - heightSum) / 2f
        // For example, a 500-high panel with two 100-high buttons and padding 20 gives heightSum
        // 220 and offset 140, which places the buttons at y 140 and 260.
        for (button in buttons) {
            val view = button.getButtonArea()
            view.setPositionY(view.y + buttonsOffset)
        }

        // Positions are computed in local coordinates, and then the whole panel moves to the
        // rectangle's corner.
        translate(targetRect.left, targetRect.top)
    }

    fun getButtonStates(): PreviewControls = buttonStates

    fun setButtonEnabled(button: EditorMenuItem, enabled: Boolean) {
        // Keys with no built button are ignored.
        buttons[button]?.setViewEnabled(enabled)
    }

    fun setMagnetLabel(label: String, styleId: Int) {
        buttons[EditorMenuItem.Magnet]?.setLabel(label, styleId, scene)
    }
}
