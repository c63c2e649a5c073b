/*
 * Builds a menu panel of AndEngine entities holding a home button and, when isStoryBtnEnabled, a
 * story button. It lays the buttons out and turns taps into events on clickSubject. init sets the
 * background, then initButtons creates the sprites, labels and listeners, registers touch areas,
 * centers the buttons and stacks them, and finally updateBounds runs. isExpandableMenuEnabled
 * chooses between a centered stack and one anchored at the bottom. The home button keeps normal
 * and highlight sprite pairs that setHomeHighlighted swaps, and the show methods reveal the
 * buttons with an optional animation.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import org.andengine.entity.Entity as AnimatedView
import listitems.ClickEvent
import app.ui.dialog.ElementBuilderScene
import org.andengine.entity.IEntity

/**
 * targetRect supplies the panel's position and size to GamePanelBase.
 */
class GameMenuButtons(
    private val targetRect: RectF,
    private val isExpandableMenuEnabled: Boolean,   // 是否是可伸展菜单按钮
    private val isStoryBtnEnabled: Boolean,         // 是否是故事按钮
    private val textureAtlasHolder: ResourceLoader,
    private val scene: ElementBuilderScene,
    private val vboManager: BufferManager,
    private val clickSubject: ClickSubject<ClickEvent>
) : GamePanelBase(targetRect.left, targetRect.top, targetRect.width(), targetRect.height(), vboManager) {
    // State
    private val buttons = mutableListOf<MenuButton>()
    /**
     * Stays null unless the story button is enabled, and showStoryButton then does nothing.
     */
    private var storyBtn: MenuButton? = null

    lateinit var homeBtn: MenuButton

    /**
     * Both home pairs share the same pressed texture and differ only in their active sprite.
     */
    private var homeNormalState: IconPair? = null
    private var homeHighlightState: IconPair? = null

    /**
     * Read once during construction and used by both layouts and by the total-height sum.
     */
    private val buttonSpacing = scene.getDimensionPixels(DimenIds.game_menu_finish_buttons_padding_between)

    /**
     * Runs after the property initializers above, so buttonSpacing is already set when initButtons
     * lays the buttons out.
     */
    init {
        setBackgroundColor(PuzzleGameScreen.DARK_GRAY_COLOR)
        initButtons()
        updateBounds()
    }

    /**
     * Sets only x. For example, a panel 300 wide and a button 200 wide give x = 50.
     */
    private fun centerButtonsHorizontally() {
        buttons.forEach { btn ->
            val x = (width - btn.width) / 2
            btn.x = x
        }
    }

    /**
     * Both sprites have the same size and sit at the origin. The first uses activeId's texture and
     * the second uses inactiveId's.
     */
    private fun createButtonStates(
        activeId: String,
        inactiveId: String,
        buttonWidth: Float,
        buttonHeight: Float,
        vertexBufferObjectManager: BufferManager
    ): IconPair {
        val activeSprite = ButtonSprite(
            0f, 0f, buttonWidth, buttonHeight,
            textureAtlasHolder.getResourceById(activeId),
            vertexBufferObjectManager
        )

        val inactiveSprite = ButtonSprite(
            0f, 0f, buttonWidth, buttonHeight,
            textureAtlasHolder.getResourceById(inactiveId),
            vertexBufferObjectManager
        )

        return IconPair(activeSprite, inactiveSprite)
    }

    private fun createMenuButton(
        button: IconPair?,
        textRes: Int,
        scene: ElementBuilderScene,
        vertexBufferObjectManager: BufferManager
    ): MenuButton {
        // uppercase() is locale-invariant, so the label casing does not depend on the device
        // locale.
        val text = scene.context.getString(textRes).uppercase()
        val textEntity = scene.createText(text, StringResourceIds.game_menu_btn_text)
        val textTopMargin = scene.getDimensionPixels(DimenIds.game_menu_btn_text_common_m_t)
        return MenuButton(button, textEntity, textTopMargin, vertexBufferObjectManager)
    }

    /**
     * Both buttons use this, so they jump with identical parameters.
     */
    private fun createJumpAnimator2(entity: IEntity): Animator2 {
        return AnimatorFactory.createJumpAnimator(entity, 0.2f, 0.5f, 1.4f, 0.1f, 0.1f)
    }

    private fun createDelayAnimator2(entity: IEntity, delay: Float): Animator2 {
        return AnimatorFactory.createDelayAnimator(entity, delay)
    }

    /**
     * Sums the heights plus one gap between each pair of neighbours. Two buttons 80 high with a
     * spacing of 20 give 180, and one button gives just its height.
     */
    private fun getTotalButtonsHeight(): Float {
        var totalHeight = 0f
        for (btn in buttons) {
            totalHeight += btn.height
        }
        return totalHeight + (buttons.size - 1) * buttonSpacing
    }

    /**
     * Returns the highlight pair when isHighlighted is true, otherwise the normal pair. Both are
     * set by initButtons.
     */
    private fun getButtonState(isHighlighted: Boolean): IconPair? {
        return if (isHighlighted) homeHighlightState else homeNormalState
    }

    /**
     * panelX is 0 for the expandable menu and the panel width otherwise. The same x is passed as
     * both the start and end coordinate, with y running from 0 to height.
     */
    private fun updateBounds() {
        val panelX = if (isExpandableMenuEnabled) 0f else width
        parent = scene.createPanel(panelX, 0f, panelX, height, PanelBorderNode.BORDER_COLOR)
    }

    private fun initButtons() {
        // Every button uses the same width and height dimensions.
        val buttonWidth = scene.getDimensionPixels(DimenIds.game_buttons_common_button_width)
        val buttonHeight = scene.getDimensionPixels(DimenIds.game_buttons_common_button_height)

        // home button
        homeNormalState = createButtonStates(
            "game_screen_menu_button_home",
            "game_screen_menu_button_home_pressed",
            buttonWidth,
            buttonHeight,
            vboManager
        )
        homeHighlightState = createButtonStates(
            "game_screen_menu_button_home_highlight",
            "game_screen_menu_button_home_pressed",
            buttonWidth,
            buttonHeight,
            vboManager
        )
        // homeBtn is assigned here during init, so the public members that read it work right
        // after construction.
        homeBtn = createMenuButton(
            button = homeNormalState,
            textRes = StringIds.game_menu_btn_home,
            scene = scene,
            vertexBufferObjectManager = vboManager
        )
        homeBtn.setOnClickListener { onHomeClicked(it) }
        buttons.add(homeBtn)

        // story button
        if (isStoryBtnEnabled) {
            // Added after home, so index 0 is always the home button, which both layouts rely on.
            val storyButton = createMenuButton(
                button = createButtonStates(
                    "game_screen_menu_button_story",
                    "game_screen_menu_button_story_pressed",
                    buttonWidth,
                    buttonHeight,
                    vboManager
                ),
                textRes = StringIds.game_menu_btn_story,
                scene = scene,
                vertexBufferObjectManager = vboManager
            )
            buttons.add(storyButton)
            storyBtn = storyButton.apply {
                setOnClickListener { onStoryClicked(it) }
            }
        }

        // Setup button hierarchy
        buttons.forEach { btn ->
            parent = btn
            // Registering each button lets the scene route touches to it, which the click
            // listeners need.
            scene.registerTouchArea(btn)
        }

        // Centering sets x first, then one of the layouts below sets y.
        centerButtonsHorizontally()

        if (isExpandableMenuEnabled) {
            layoutVertically()
        } else {
            layoutFromBottom()
        }
    }

    /**
     * Home taps reach subscribers as an EmptyPlaceholder event.
     */
    private fun onHomeClicked(view: AnimatedView) {
        clickSubject.emit(EmptyPlaceholder())
    }

    /**
     * Story taps reach subscribers as a StoryClickEvent.
     */
    private fun onStoryClicked(view: AnimatedView) {
        clickSubject.emit(StoryClickEvent())
    }

    /**
     * Centers the stack vertically. With height 400, two buttons 80 high and spacing 20, the total
     * is 180, so home gets y 110 and story gets y 210.
     */
    private fun layoutVertically() {
        val totalHeight = getTotalButtonsHeight()
        var currentY = (height - totalHeight) / 2

        buttons.forEachIndexed { index, btn ->
            btn.y = currentY
            currentY += btn.height

            if (index < buttons.size - 1) {
                currentY += buttonSpacing
            }
        }
    }

    /**
     * Home's y is the margin dimension itself. The other buttons stack upward from height minus
     * the margin, last button first. For example, height 400, margin 30 and one story button 80
     * high give the story button y 290.
     */
    private fun layoutFromBottom() {
        var currentY: Float

        // Home button
        buttons[0].y = scene.getDimensionPixels(DimenIds.game_menu_finish_share_btn_margin_bottom)

        // Remaining buttons stacked upward from the bottom edge
        currentY = height - scene.getDimensionPixels(DimenIds.game_menu_finish_share_btn_margin_bottom)
        for (i in buttons.size - 1 downTo 1) {
            val btn = buttons[i]
            currentY -= btn.height
            btn.y = currentY

            if (i > 1) {
                currentY -= buttonSpacing
            }
        }
    }

    /**
     * Reads homeBtn, which init has already assigned.
     */
    val isHomeVisible: Boolean get() = homeBtn.isVisible

    /**
     * Applies to every button, including the story button when present.
     */
    fun setButtonsVisible(isVisible: Boolean) {
        buttons.forEach { btn ->
            btn.isVisible = isVisible
        }
    }

    /**
     * After swapping the sprite pair, the frame index is reset to 0.
     */
    fun setHomeHighlighted(isHighlighted: Boolean) {
        homeBtn.buttonState = getButtonState(isHighlighted)
        homeBtn.setFrameIndex(0)
    }

    /**
     * Visibility changes at once. With animation, a 0.15 s delay and then a jump run in sequence,
     * and the listener is attached only then, so it is never called when needAnimation is false.
     */
    fun showHomeButton(needAnimation: Boolean, listener: Animation2.AnimationListener?) {
        homeBtn.isVisible = true

        if (needAnimation) {
            val homeDelay = 0.15f
            val anim1 = createDelayAnimator2(homeBtn, homeDelay)
            val anim2 = createJumpAnimator2(homeBtn)
            val animatorSet = AnimatorSequence(anim1, anim2)
            animatorSet.addListener(listener)
            animatorSet.start()
        }
    }

    /**
     * When enabled, the jump starts immediately, with no delay and no listener.
     */
    fun showStoryButton(needAnimation: Boolean) {
        storyBtn?.let { btn ->
            btn.isVisible = true

            if (needAnimation) {
                createJumpAnimator2(btn).start()
            }
        }
    }

    companion object {
    }
}
