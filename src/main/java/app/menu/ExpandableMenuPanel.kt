/*
 * Builds a gray panel that stacks menu buttons vertically and slides up to reveal them, then
 * slides back down to hide them. The constructor lays the buttons out hidden, then derives the
 * panel height and two resting positions. When collapsed, the panel's top sits menuBtnSize above
 * targetRect's height; when expanded, the whole stack shows. extend moves the panel up and then
 * grows the buttons in one by one, starting from the bottom. collapse shrinks them from the top
 * and then moves the panel down. Caller listeners run after each full sequence, and isActive flips
 * when the button phase ends.
 */
package app.menu

import android.graphics.RectF
import com.rentania.utils.ModifierFinishedListener
import app.ui.dialog.ElementBuilderScene
import org.andengine.entity.IEntity as Entity
import app.game.sprite.TargetRectFrame
import menu.button.ButtonMenuItem
import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier as SequenceModifier
import org.andengine.util.modifier.IModifier
import org.andengine.entity.primitive.Rectangle as BaseRectangle
import org.andengine.entity.primitive.Line
import app.resource2.DimenResources
import app.scene.GameScreen
import app.scene.PuzzleMenuDialog
import org.andengine.entity.sprite.Sprite
import app.textures.TextureRegionRepository
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.entity.shape.RectangularShape as MenuButton

/**
 * Each element's buttonArea is attached here as a child, and the panel takes its width from
 * targetRect.
 */
class ExpandableMenuPanel(private val elements: List<ButtonMenuItem<*>>,
                          private val targetRect: RectF,
                          private val menuBtnSize: Float,
                          private val scene: ElementBuilderScene,
                          private val textureAtlasHolder:TextureRegionRepository,
                          vboManager: VertexBufferObjectManager)
    : BaseRectangle(targetRect.left, targetRect.top, 0f, 0f, vboManager){

    /**
     * Filled in by layoutButtons: edge margin, plus each button height with padding, plus
     * menuBtnSize.
     */
    private var panelHeight = 0f
    /**
     * Set true only when the show timer ends and false only when the hide timer ends; neither
     * extend nor collapse changes it when they start.
     */
    var isActive: Boolean = false
    private val buttonAreas: MutableList<MenuButton> = mutableListOf()
    private val reflexSprites: MutableList<Sprite> = mutableListOf()
    private val collapseX: Float
    private val collapseY: Float
    /**
     * Expanded and collapsed share one X, so expandDeltaX is always 0 and only Y moves.
     */
    val expandX: Float
    val expandY: Float
    val expandDeltaX: Float
        get() = expandX - collapseX
    /**
     * Negative, because expanding moves the panel up. For example, with panelHeight 300 and
     * menuBtnSize 100, this is -200.
     */
    val expandDeltaY: Float
        get() = expandY - collapseY

    //region Initialize

    init {
        color = GameScreen.GRAY_COLOR

        val btnSpace = scene.getDimension(DimenResources.game_menu_extend_buttons_padding_between)
        val btnMarginEdge = scene.getDimension(DimenResources.game_menu_extend_buttons_margin_edge)
        // Must run before width, height and expandY below, since it sets panelHeight.
        layoutButtons(btnSpace, btnMarginEdge)
        val reflex = Sprite(0f, 0f,
                textureAtlasHolder.getTextureRegion("game_screen_menu_reflex"),
                vertexBufferObjectManager)
        width = targetRect.width()
        height = panelHeight
        collapseX = targetRect.left
        collapseY = targetRect.height() - menuBtnSize
        expandX = collapseX
        // Example: targetRect height 800, menuBtnSize 100 and panelHeight 300 give collapseY 700
        // and expandY 500.
        expandY = targetRect.height() - panelHeight
        reflex.width = width
        // Places the highlight sprite directly above the panel's top edge, stretched to the panel
        // width.
        reflex.y = -reflex.height

        // Starts collapsed, replacing the position that layoutButtons set at its end.
        setPosition(expandX, collapseY)
        attachChild(reflex)
        // The border runs the full panel height.
        attachChild(createBorderLine(panelHeight))
    }

    private fun createBorderLine(length: Float): Line {
        val w = scene.getDimension(DimenResources.panel_border_width)
        // Offsets the vertical line by half the border width from the panel's left edge.
        val x = w / 2f
        return scene.createLine(x, 0f, x, length, TargetRectFrame.outlineColor)
    }

    private fun layoutButtons(buttonsPadding: Float, edgeMargin: Float) {
        // The first button's top sits edgeMargin below the panel's top.
        var prevButtonBottom = edgeMargin // first element

        elements.forEach { element ->
            element.initButton(scene)
            // Read only after initButton, which builds the area from the scene.
            val buttonArea = element.buttonArea
            buttonAreas.add(buttonArea)
            buttonArea.x = (targetRect.width() - buttonArea.width) / 2
            buttonArea.y = prevButtonBottom
            // Stays hidden until showButtons makes it visible and scales it in.
            buttonArea.setVisible(false)
            attachChild(buttonArea)
            prevButtonBottom += buttonArea.height + buttonsPadding
        }
        // The padding after the last button is kept, then menuBtnSize is added. Example: margin
        // 20, two buttons of 80 and padding 10 give 20 → 110 → 200, so the height is 300.
        panelHeight = prevButtonBottom + menuBtnSize
        setPosition(targetRect.left, targetRect.bottom - panelHeight)
    }

    //endregion

    //region animations
    private fun hideButtons(hideButtonsListener: IModifier.IModifierListener<Entity>) {
        // Index 0 (the top button) shrinks first; each next button starts 0.07 s later.
        buttonAreas.forEachIndexed { index, buttonNativeScalable ->
            buttonNativeScalable.apply {
                setScale(1f)
                // Resetting scale and dropping pending modifiers lets a hide that interrupts a
                // show start from full size, instead of fighting the grow animation.
                clearEntityModifiers()
                val delayModifier = DelayModifier(index * HIDE_BUTTON_DURATION)
                val scaleModifier = ScaleModifier(SWITCH_BUTTONS_ANIMATION_DURATION, 1f, 0f,
                    PuzzleMenuDialog.LOG_EASE)
                val sequenceModifier = SequenceModifier(delayModifier, scaleModifier)
                // Each button is hidden once it has fully shrunk.
                sequenceModifier.addModifierListener(
                    ModifierFinishedListener<Entity> { _, item -> item.isVisible = false })
                registerEntityModifier(sequenceModifier)
            }
        }

        reflexSprites.forEach {
            it.apply {
                alpha = 1f
                clearEntityModifiers()
                // Reflex sprites fade out over one stagger step, with no delay.
                val fadeOutModifier = AlphaModifier(HIDE_BUTTON_DURATION, 1f, 0f)
                fadeOutModifier.addModifierListener(
                    ModifierFinishedListener<Entity> { _, item -> item.isVisible = false })
                registerEntityModifier(fadeOutModifier)
            }
        }
        // Fires when the last shrink ends. Example: with 3 buttons it fires at 0.14 + 0.14 = 0.28 s.
        val totalDelayModifier = DelayModifier((buttonAreas.size - 1) * HIDE_BUTTON_DURATION + SWITCH_BUTTONS_ANIMATION_DURATION)
        totalDelayModifier.addModifierListener(hideButtonsListener)
        // Runs after the caller's listener, so any isActive check inside that listener still sees
        // the old value.
        totalDelayModifier.addModifierListener(
            ModifierFinishedListener<Entity> { _, _ -> isActive = false })
        registerEntityModifier(totalDelayModifier)
    }

    private fun showButtons(showButtonsListener: IModifier.IModifierListener<Entity>) {

        // Reversed so the bottom button grows first, mirroring hideButtons.
        buttonAreas.reversed().forEachIndexed {  index, buttonNativeScalable ->
            buttonNativeScalable.apply {
                isVisible = true
                // Made visible at scale 0 so the delayed grow starts from nothing instead of
                // flashing at full size.
                setScale(0f)
                clearEntityModifiers()

                val delayModifier = DelayModifier(index * SHOW_BUTTON_DURATION)
                val scaleModifier = ScaleModifier(SWITCH_BUTTONS_ANIMATION_DURATION, 0f, 1f,
                    PuzzleMenuDialog.LOG_EASE)
                val sequenceModifier = SequenceModifier(delayModifier, scaleModifier)
                registerEntityModifier(sequenceModifier)
            }
        }

        reflexSprites.forEach {
            it.apply {
                isVisible = true
                alpha = 0f
                clearEntityModifiers()
                val delayModifier = AlphaModifier(SHOW_BUTTON_DURATION, 0f, 1f)
                registerEntityModifier(delayModifier)
            }
        }
        // Counts only the staggered delays. With 3 buttons it fires at 3 × 0.07 = 0.21 s.
        val totalDelayModifier = DelayModifier(buttonAreas.size * SHOW_BUTTON_DURATION)
        totalDelayModifier.addModifierListener(showButtonsListener)
        totalDelayModifier.addModifierListener(
            ModifierFinishedListener<Entity> { _, _ -> isActive = true })
        registerEntityModifier(totalDelayModifier)
    }

    fun collapse(collapseListener: IModifier.IModifierListener<Entity>?) {
        // The panel moves back down only after every button has shrunk.
        hideButtons(
            ModifierFinishedListener<Entity> { _, _ ->
                val moveBackAnim = MoveModifier(EXTEND_PANEL_DURATION, expandX, collapseX, expandY,
                        collapseY, PuzzleMenuDialog.LOG_EASE)
                // collapseListener is told when the slide down finishes.
                moveBackAnim.addModifierListener(collapseListener)
                registerEntityModifier(moveBackAnim)
            }
        )
    }
    fun extend(extendListener: IModifier.IModifierListener<Entity>) {
        // The panel slides up first; the buttons appear only after the move completes. With 3
        // buttons, extendListener fires about 0.24 + 0.21 = 0.45 s in.
        val extendModifier = MoveModifier(EXTEND_PANEL_DURATION, collapseX, expandX,
            collapseY, expandY, PuzzleMenuDialog.LOG_EASE)
        extendModifier.addModifierListener(
            ModifierFinishedListener<Entity> { _, _ -> showButtons(extendListener) })
        registerEntityModifier(extendModifier)
    }

    //endregion

    companion object {
        private const val EXTEND_PANEL_DURATION = 0.24f
        private const val HIDE_BUTTON_DURATION = 0.07f
        /**
         * Showing and hiding use the same stagger step between buttons.
         */
        private const val SHOW_BUTTON_DURATION = HIDE_BUTTON_DURATION
        private const val SWITCH_BUTTONS_ANIMATION_DURATION = 0.14f
    }
}
