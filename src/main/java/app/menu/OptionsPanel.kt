/*
 * Lays out a row of toggle buttons in a menu panel that slides down from above the top edge:
 * optional vibration, music, sound and optional no-ads. Each toggle is forwarded to an
 * OptionsListener. The init block places the buttons left to right, each after the previous
 * button's right edge plus buttonsMarginH, so the order of the addToggleButton calls matters.
 */
package app.menu

import app.resource2.DimenResources
import app.ui.dialog.ElementBuilderScene
import app.ui.button.HandlerButtonListener
import app.ui.multistate.CheckableLabeledButton
import org.andengine.entity.Entity
import org.andengine.entity.modifier.IEntityModifier
import org.andengine.entity.modifier.MoveYModifier
import org.andengine.opengl.vbo.VertexBufferObjectManager

class OptionsPanel(
    x: Float, y: Float, width: Float, bgHeight: Float, totalHeight: Float,
    scene: ElementBuilderScene, vboManager: VertexBufferObjectManager,
    private val vibrationButton: CheckableLabeledButton?, private val musicButton: CheckableLabeledButton,
    private val soundButton: CheckableLabeledButton, private val noAdsButton: CheckableLabeledButton?,
    menuBottomTextRes: Int?, private val buttonsMarginTop: Float,
    private val buttonsMarginH: Float, private val mediaPlayerListener: OptionsListener
) : GameMenuPanel(x, y, width, bgHeight, totalHeight, scene, menuBottomTextRes, vboManager) {

    /**
     * Slides from -height, just above the top edge, down to the vertical margin; hideModifier runs
     * the same path in reverse.
     */
    override val showModifier: IEntityModifier
        get() = MoveYModifier(
            AnimatedPanel.SHOW_HIDE_DURATION,
            -height,
            scene.getDimension(DimenResources.game_menu_panel_margin_vertical)
        )

    override val hideModifier: IEntityModifier
        get() = MoveYModifier(
            AnimatedPanel.SHOW_HIDE_DURATION,
            scene.getDimension(DimenResources.game_menu_panel_margin_vertical),
            -height
        )

    init {
        if (vibrationButton != null) addToggleButton(vibrationButton, buttonsMarginH) { enabled -> mediaPlayerListener.onVibrationCheckChanged(enabled) }
        // Without a vibration button, music starts at 0 + 0 + buttonsMarginH, the same x vibration
        // would have had. Each x reads the previous button's x, which addToggleButton has just
        // set.
        addToggleButton(musicButton, (vibrationButton?.x?:0f) + (vibrationButton?.width?:0f)+ buttonsMarginH) { enabled -> mediaPlayerListener.onMusicCheckChanged(enabled) }
        addToggleButton(soundButton, musicButton.x + musicButton.width + buttonsMarginH) { enabled -> mediaPlayerListener.onSoundCheckChanged(enabled) }
        // The no-ads callback ignores the new checked state, although the button still flips it on
        // each click.
        if (noAdsButton != null) addToggleButton(noAdsButton, soundButton.x + soundButton.width + buttonsMarginH) { mediaPlayerListener.onNoAdsButtonClicked() }

        scene.registerTouchArea(this)
    }

    private fun addToggleButton(
        button: CheckableLabeledButton, x: Float, onCheckChanged: (Boolean) -> Unit
    ) {
        button.x = x
        button.y = buttonsMarginTop
        button.setOnClickListener(object : HandlerButtonListener() {
            override fun onClick(entity: Entity) {
                // The checked state flips before the callback runs, so the callback receives the
                // new value.
                button.isChecked = !button.isChecked
                onCheckChanged(button.isChecked)
            }
        })
        container.attachChild(button)
        // Each button is registered with the scene on its own, in addition to the panel
        // registration in init.
        scene.registerTouchArea(button)
    }

    /**
     * These setters change isChecked directly and do not notify the listener; only the click
     * handler does that.
     */
    fun setMusicEnabled(value: Boolean) {
        musicButton.isChecked = value
    }

    fun setSoundEnabled(value: Boolean) {
        soundButton.isChecked = value
    }

    fun setVibrationEnabled(value: Boolean) {
        vibrationButton?.isChecked = value
    }

    interface OptionsListener {

        fun onMusicCheckChanged(value: Boolean)

        fun onNoAdsButtonClicked()

        fun onSoundCheckChanged(value: Boolean)

        fun onVibrationCheckChanged(value: Boolean)
    }
}
