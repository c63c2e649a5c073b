/*
 * Builds the end-of-game side panel: a gray rectangle sized to the target rect, holding a home
 * button, an optional story button and a vertical separator line. Everything is built and laid out
 * once in the constructor, in the order colour, buttons, then line. The vertical layout depends on
 * the expandable-menu flag, and clicks are forwarded to the shared click subject as list-item
 * events. Callers then toggle button visibility, swap the home button's texture pair, and run
 * delay-and-jump entrance animations.
 */
package app.menu

import android.graphics.RectF
import androidx.annotation.StringRes
import animation.Animation2
import animation.EntityModifierAnimation
import animation.SequentialAnimation
import app.game.sprite.TargetRectFrame
import app.resource2.DimenResources
import app.resource2.StringResources2
import app.scene.AnimatorFactory
import app.scene.GameScreen
import org.andengine.entity.sprite.Sprite
import app.textures.TextureRegionRepository
import app.ui.dialog.ElementBuilderScene
import app.ui.multistate.CheckableToggle
import app.ui.multistate.StatefulLabeledButton
import org.andengine.entity.primitive.Rectangle as BaseRectangle
import org.andengine.opengl.vbo.VertexBufferObjectManager
import io.reactivex.subjects.Subject
import listitems.ClickEvent
import listitems.DividerItem
import listitems.LoadingItem
import org.andengine.entity.Entity as ButtonSprite
import org.andengine.entity.IEntity as Entity

class FinishMenu(
    private val targetRect: RectF,
    private val isExpandableMenuEnabled: Boolean,
    private val isStoryBtnEnabled: Boolean,
    private val textureAtlasHolder: TextureRegionRepository,
    private val scene: ElementBuilderScene,
    private val vboManager: VertexBufferObjectManager,
    private val clickSubject: Subject<ClickEvent>
) : BaseRectangle(
    targetRect.left,
    targetRect.top,
    targetRect.width(),
    targetRect.height(),
    vboManager
) {

    companion object {
        /**
         * Each click emits a new DividerItem into the owning menu's subject; the clicked entity is
         * not consulted.
         */
        private fun onHomeClicked(it: FinishMenu, btn: ButtonSprite) {
            it.clickSubject.onNext(DividerItem())
        }

        /**
         * Each click emits a new LoadingItem into the owning menu's subject.
         */
        private fun onStoryClicked(it: FinishMenu, btn: ButtonSprite) {
            it.clickSubject.onNext(LoadingItem())
        }
    }

    /**
     * Assigned inside setupButtons during construction, so it is initialised before any public
     * method can run.
     */
    lateinit var homeBtn: StatefulLabeledButton
    /**
     * Stays null unless the story flag was set; showStoryBtn relies on this null to do nothing.
     */
    private var storyBtn: StatefulLabeledButton? = null
    private val buttonSpacing: Float =
        scene.getDimension(DimenResources.game_menu_finish_buttons_padding_between)
    /**
     * Home is always first and story, if present, second; the bottom-aligned layout treats index 0
     * specially.
     */
    private val buttons = mutableListOf<StatefulLabeledButton>()
    private lateinit var homeTexture: CheckableToggle
    private lateinit var homeHighlightTexture: CheckableToggle

    /**
     * This block must stay below the property declarations: Kotlin runs initialisers in textual
     * order, and setupButtons needs buttonSpacing and buttons already set.
     */
    init {
        color = GameScreen.GRAY_COLOR
        setupButtons()
        addSeparatorLine()
    }

    /**
     * Sums the button heights plus one spacing per gap; for example, two 100-high buttons with
     * spacing 20 give 220. The list always holds at least the home button.
     */
    private fun getTotalButtonHeight(): Float {
        var total = 0f
        for (btn in buttons) {
            total += btn.height
        }
        total += (buttons.size - 1) * buttonSpacing
        return total
    }

    private fun getHomeTexture(homeActive: Boolean): CheckableToggle {
        return if (homeActive) homeHighlightTexture
        else homeTexture
    }

    private fun addSeparatorLine() {
        // With the expandable menu the line sits on the left edge; otherwise it sits on the right
        // edge.
        val x = if (isExpandableMenuEnabled) 0f else width
        attachChild(
            scene.createLine(
                x,
                0f,
                x,
                height,
                TargetRectFrame.outlineColor
            )
        )
    }

    private fun setupButtons() {
        val buttonWidth = scene.getDimension(DimenResources.game_buttons_common_button_width)
        val buttonHeight = scene.getDimension(DimenResources.game_buttons_common_button_height)

        homeTexture =
            createButtonTextures(
                "game_screen_menu_button_home",
                "game_screen_menu_button_home_pressed",
                buttonWidth,
                buttonHeight,
                vboManager
            )
        // The highlighted pair shares the same pressed texture as the normal pair, so only the
        // unpressed look changes.
        homeHighlightTexture =
            createButtonTextures(
                "game_screen_menu_button_home_highlight",
                "game_screen_menu_button_home_pressed",
                buttonWidth,
                buttonHeight,
                vboManager
            )
        homeBtn =
            createLabeledButton(
                homeTexture,
                app.resource2.StringResources.game_menu_btn_home,
                scene,
                vboManager
            )

        homeBtn.setOnClickListener { clickObject ->
            onHomeClicked(this, clickObject)
        }
        buttons.add(homeBtn)

        if (isStoryBtnEnabled) {
            val textures =
                createButtonTextures(
                    "game_screen_menu_button_story",
                    "game_screen_menu_button_story_pressed",
                    buttonWidth,
                    buttonHeight,
                    vboManager
                )

            val storyBtn =
                createLabeledButton(
                    textures,
                    app.resource2.StringResources.game_menu_btn_story,
                    scene,
                    vboManager
                )
            this.storyBtn = storyBtn

            buttons.add(storyBtn)
            storyBtn.setOnClickListener { clickObject ->
                onStoryClicked(this, clickObject)
            }
        }

        // Each button is both attached for drawing and registered as a touch area on the scene, so
        // it can receive touches.
        buttons.forEach {
            attachChild(it)
            scene.registerTouchArea(it)
        }
        // Horizontal centering runs before the vertical layout, which only sets Y.
        centerButtonsHorizontally()
        if (isExpandableMenuEnabled) {
            layoutButtonsCentered()
        } else {
            layoutButtonsBottomAligned()
        }
    }

    private fun createButtonTextures(
        activeTexture: String,
        inactiveTexture: String,
        buttonWidth: Float,
        buttonHeight: Float,
        vboManager: VertexBufferObjectManager
    ): CheckableToggle {
        // Both sprites get the same size at the origin; the first uses the first texture name and
        // the second uses the second.
        return CheckableToggle(
            Sprite(
                0f,
                0f,
                buttonWidth,
                buttonHeight,
                textureAtlasHolder.getTextureRegion(activeTexture),
                vboManager
            ),
            Sprite(
                0f,
                0f,
                buttonWidth,
                buttonHeight,
                textureAtlasHolder.getTextureRegion(inactiveTexture),
                vboManager
            )
        )
    }

    private fun createLabeledButton(
        textures: CheckableToggle,
        @StringRes label: Int,
        scene: ElementBuilderScene,
        vboManager: VertexBufferObjectManager
    ): StatefulLabeledButton {
        return StatefulLabeledButton(
            textures,
            scene.createTextWithStyle(
                scene.context.getString(label).uppercase(),
                StringResources2.game_menu_btn_text
            ),
            scene.getDimension(DimenResources.game_menu_btn_text_common_m_t),
            vboManager
        )
    }

    private fun createJumpAnimation(entity: Entity): EntityModifierAnimation {
        // The same fixed jump parameters are used for both the home and story buttons.
        return AnimatorFactory.createJumpAnimator(entity, 0.2f, 0.5f, 1.4f, 0.1f, 0.1f)
    }

    private fun createDelayAnimation(entity: Entity, delay: Float): EntityModifierAnimation {
        return AnimatorFactory.createDelayAnimator(entity, delay)
    }

    private fun layoutButtonsCentered() {
        val buttonsHeight = getTotalButtonHeight()
        // For example, with height 500 and total 220, the first button starts at 140 and the
        // second at 140+100+20=260, leaving 140 free below.
        var y = (height - buttonsHeight) / 2
        buttons.forEachIndexed { index, btn ->
            btn.setY(y)
            y += btn.height
            if (index < buttons.size - 1) y += buttonSpacing
        }
    }

    // The first button sits at the top margin, the remaining ones are stacked upwards from the bottom margin.
    private fun layoutButtonsBottomAligned() {
        // The top position reuses the bottom-margin dimension, so the top and bottom margins are
        // equal.
        buttons[0].setY(scene.getDimension(DimenResources.game_menu_finish_share_btn_margin_bottom))
        var y =
            height - scene.getDimension(DimenResources.game_menu_finish_share_btn_margin_bottom)
        // Walks from the last button back to index 1. For example, with height 500, margin 30 and
        // a 100-high story button, the story button lands at 370. With only the home button, the
        // loop body never runs.
        for (i in buttons.size - 1 downTo 1) {
            val btn = buttons[i]
            y -= btn.height
            btn.setY(y)
            // Spacing is subtracted only between buttons stacked from the bottom, not above the
            // topmost one.
            if (i > 1) {
                y -= buttonSpacing
            }
        }
    }

    private fun centerButtonsHorizontally() {
        for (btn in buttons) {
            btn.setX((width - btn.width) / 2)
        }
    }

    fun isHomeButtonVisible(): Boolean {
        return homeBtn.isVisible
    }

    fun setButtonsVisibility(isVisible: Boolean) {
        for (btn in buttons) {
            btn.setVisible(isVisible)
        }
    }

    fun setHomeButtonState(isHighlighted: Boolean) {
        // The chosen texture pair is passed to initButton, then the button's state is set to 0.
        homeBtn.initButton(getHomeTexture(isHighlighted))
        homeBtn.setState(0)
    }

    /**
     * The button becomes visible immediately. The listener is registered only on the animated
     * sequence, so it is not invoked when needAnimation is false.
     */
    fun showHomeButton(needAnimation: Boolean, listener: Animation2.AnimationListener?) {
        homeBtn.setVisible(true)
        if (needAnimation) {
            val delay = createDelayAnimation(homeBtn, 0.15f)
            val jump = createJumpAnimation(homeBtn)
            // The 0.15-second delay runs first, then the jump.
            val animation = SequentialAnimation(delay, jump)
            listener?.let { animation.registerListener(it) }
            animation.start()
        }
    }

    fun showStoryBtn(needAnimation: Boolean) {
        // Does nothing when the story button was not created. The jump starts without a delay and
        // without a listener.
        storyBtn?.apply {
            setVisible(true)
            if (needAnimation) {
                val jump = createJumpAnimation(this)
                jump.start()
            }

        }
    }
}
