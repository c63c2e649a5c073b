/*
 * A game-scene panel that, when extended, slides up from a strip menuBtnSize tall to its full
 * height, then reveals its buttons one by one with staggered scale animations. Collapsing runs the
 * other way: it hides the buttons first, then slides the panel back. The constructor lays out the
 * buttons from the top down, sizes the panel and fixes the start and end positions. extend and
 * collapse chain modifiers through finish listeners, so each phase starts only when the one before
 * it ends. isExpanded changes only when a button phase completes.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.util.modifier.IModifier
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager

class ExpandableMenu(
    private val elements: List<MenuButton<*>>,
    private val targetRect: RectF,
    private val menuBtnSize: Float,
    private val scene: SceneElementFactory,
    private val textureAtlasHolder: ResourceLoader,
    vboManager: BufferManager
) : GamePanelBase(targetRect.left, targetRect.top, 0f, 0f, vboManager) {

    /**
     * Full content height returned by layoutButtons: the edge margin, plus each button's height
     * and padding, plus menuBtnSize for the strip.
     */
    private val menuHeight: Float
    var isExpanded: Boolean = false
        private set

    private val buttons = ArrayList<AbstractSizedShape>()
    private val reflexSprites = ArrayList<Sprite>()
    private val startX: Float
    private val startY: Float
    private val endX: Float
    private val endY: Float

    val widthDelta: Float
        get() = endX - startX

    val heightDelta: Float
        get() = endY - startY

    init {
        setColor(PuzzleGameScreen.DARK_GRAY_COLOR)
        val btnsPadding = scene.getDimension(R.dimen.game_menu_extend_buttons_padding_between)
        val btnsMargin = scene.getDimension(R.dimen.game_menu_extend_buttons_margin_edge)
        menuHeight = layoutButtons(btnsPadding, btnsMargin)
        val reflex = Sprite(
            0f,
            0f,
            textureAtlasHolder.getTextureRegion("game_screen_menu_reflex"),
            getVboManager()
        )
        width = targetRect.width()
        height = menuHeight
        startX = targetRect.left
        // For a target height of 1000, menuBtnSize 80 and menuHeight 400, startY is 920, leaving
        // only the strip visible, and endY is 600; heightDelta is then -320 and widthDelta is 0.
        startY = targetRect.height() - menuBtnSize
        endX = startX
        endY = targetRect.height() - menuHeight
        reflex.width = width
        // A negative Y puts the reflex sprite just above the panel's top edge, at a distance equal
        // to its own height.
        reflex.setY(-reflex.height)
        // This replaces the position that layoutButtons set, so the panel starts out collapsed.
        setPosition(targetRect.left, startY)
        attachChild(reflex)
        val line = createDivider(menuHeight)
        attachChild(line)
    }

    private fun createDivider(length: Float): Line {
        val borderSize = scene.getDimension(R.dimen.panel_border_width)
        // Placing the line half a border width in keeps the whole stroke, from 0 to borderSize,
        // inside the panel's left edge.
        val borderHalf = borderSize / 2f
        val line = scene.createLine(
            borderHalf,
            0f,
            borderHalf,
            length,
            PanelBorderNode.BORDER_COLOR
        )
        return line
    }

    private fun hideButtons(hideButtonsListener: IModifier.IModifierListener<SceneEntity>) {
        // The top button (index 0) starts first and each later one starts 0.07 s after the one
        // before; each button turns invisible once it has shrunk to zero.
        buttons.forEachIndexed { index, button ->
            button.setScale(1f)
            button.clearModifiers()
            val modifier = ModifierGroup(
                DelayModifier2(index * 0.07f),
                ScaleAnimation(
                    0.14f,
                    1f,
                    0f,
                    BrightnessDialogScene.DEFAULT_EASE
                )
            )
            modifier.addListener(ModifierFinishListener { _, item -> item.isVisible = false })
            button.registerModifier(modifier)
        }

        reflexSprites.forEach { sprite ->
            sprite.setAlpha(1f)
            sprite.clearModifiers()
            val modifier = FloatTween(
                0.07f,
                1f,
                0f
            )
            modifier.addListener(ModifierFinishListener { _, item -> item.isVisible = false })
            sprite.registerModifier(modifier)
        }

        // wait until every button has finished its animation
        val duration = (buttons.size - 1) * 0.07f + 0.14f
        // With 4 buttons, the last one starts at 0.21 s and shrinks for 0.14 s, so the delay lasts
        // 0.35 s.
        val modifier = DelayModifier2(duration)
        modifier.addListener(hideButtonsListener)
        modifier.addListener(ModifierFinishListener { _, _ -> isExpanded = false })
        registerModifier(modifier)
    }

    /**
     * Each element is prepared before its buttonArea is read. For a margin of 20, two buttons 60
     * tall and padding of 10, the buttons land at Y 20 and 90, elementNextY ends at 160, and with
     * a menuBtnSize of 80 the method returns 240.
     */
    private fun layoutButtons(buttonsPadding: Float, edgeMargin: Float): Float {
        var elementNextY = edgeMargin
        val buttons = elements
        for (element in buttons) {
            element.prepare(scene)
            val button = element.buttonArea
            this.buttons.add(button)
            button.setX((targetRect.width() - button.width) / 2)
            button.setY(elementNextY)
            // Buttons stay hidden until showButtons runs after the panel has slid up.
            button.isVisible = false
            attachChild(button)
            elementNextY += button.height + buttonsPadding
        }
        val menuContentHeight = elementNextY + menuBtnSize
        setPosition(targetRect.left, targetRect.bottom - menuContentHeight)
        return menuContentHeight
    }

    private fun showButtons(showButtonsListener: IModifier.IModifierListener<SceneEntity>) {
        // reveal the buttons from the bottom up
        buttons.reversed().forEachIndexed { index, button ->
            button.isVisible = true
            button.setScale(0f)
            button.clearModifiers()
            val modifier = ModifierGroup(
                DelayModifier2(index * 0.07f),
                ScaleAnimation(
                    0.14f,
                    0f,
                    1f,
                    BrightnessDialogScene.DEFAULT_EASE
                )
            )
            button.registerModifier(modifier)
        }

        reflexSprites.forEach { sprite ->
            sprite.isVisible = true
            sprite.setAlpha(0f)
            sprite.clearModifiers()
            val modifier = FloatTween(
                0.07f,
                0f,
                1f
            )
            sprite.registerModifier(modifier)
        }

        // wait until every button has finished its animation
        val duration = buttons.size * 0.07f
        val modifier = DelayModifier2(duration)
        modifier.addListener(showButtonsListener)
        modifier.addListener(ModifierFinishListener { _, _ -> isExpanded = true })
        registerModifier(modifier)
    }


    /**
     * The slide back starts only after the hide delay has ended, so the buttons are gone before
     * the panel moves; a null collapseListener is passed straight to addListener.
     */
    fun collapse(collapseListener: IModifier.IModifierListener<SceneEntity>?) {
        hideButtons(ModifierFinishListener { _, _ ->
            val modifier = MoveAnimation(
                0.24f,
                endX,
                startX,
                endY,
                startY,
                BrightnessDialogScene.DEFAULT_EASE
            )
            modifier.addListener(collapseListener)
            registerModifier(modifier)
        })
    }

    /**
     * The panel slides to its end position first, and only then are the buttons revealed;
     * isExpanded stays false until that reveal phase finishes.
     */
    fun extend(extendListener: IModifier.IModifierListener<SceneEntity>) {
        val modifier = MoveAnimation(
            0.24f,
            startX,
            endX,
            startY,
            endY,
            BrightnessDialogScene.DEFAULT_EASE
        )
        modifier.addListener(ModifierFinishListener { _, _ -> showButtons(extendListener) })
        registerModifier(modifier)
    }

    companion object

}
