/*
 * Builds a slide-in menu panel whose toggle buttons sit in one row, each one placed, attached and
 * registered for touches during construction. A click flips a button's checked state and forwards
 * the new value to SettingsMenuListener through a private notify method, while the public setters
 * change the buttons without calling the listener. Showing and hiding are vertical slides between
 * the panel margin and the panel's negative height.
 */
package com.jaldavo.sdk.internal
import org.andengine.entity.Entity as AnimatedView

/**
 * Панель меню настроек. Отображает переключатели
 * (вибрация, музыка, звук) и необязательную кнопку отключения рекламы.
 */
class SettingsMenuPanel(
    x: Float,
    y: Float,
    width: Float,
    bgHeight: Float,
    totalHeight: Float,
    scene: RequestContext,
    vboManager: LineStyle,
    private val vibrationButton: CheckableItem?,
    private val musicButton: CheckableItem,
    private val soundButton: CheckableItem,
    private val noAdsButton: CheckableItem?,
    private val buttonsMarginTop: Float,
    private val buttonsMarginH: Float,
    private val mediaPlayerListener: SettingsMenuListener
) : GameMenuPanel(x, y, width, bgHeight, totalHeight, scene, vboManager) {

    interface SettingsMenuListener {
        /** Срабатывает при нажатии на кнопку вибрации */
        fun onVibrationToggled(value: Boolean)

        /** Срабатывает при нажатии на чекбокс музыки */
        fun onMusicToggled(value: Boolean)

        /** Срабатывает при нажатии на чекбокс звука */
        fun onSoundToggled(value: Boolean)

        /** Срабатывает при нажатии на кнопку удаления рекламы */
        fun onNoAdsClicked()
    }

    class ToggleButtonClickListener(
        private val button: CheckableItem,
        private val onCheckChanged: (state: Boolean) -> Unit
    ) : MainThreadDispatcher() {

        /**
         * The value is read back after setChecked, so the callback receives the new state: an
         * unchecked button that is clicked reports true.
         */
        override fun onClick(entity: AnimatedView) {
            with(button) {
                setChecked(!isChecked)
                onCheckChanged.invoke(isChecked)
            }
        }
    }

    init {
        // Places a button at the shared top margin, wires its click handler and registers it with
        // the scene so it can receive touches.
        fun attachButton(button: CheckableItem, x: Float, onCheckChanged: (Boolean) -> Unit) {
            button.setPositionX(x)
            button.setPositionY(buttonsMarginTop)
            button.setOnClickListener(ToggleButtonClickListener(button, onCheckChanged))
            container.attachChild(button)
            this.scene.registerTouchArea(button)
        }

        vibrationButton
            ?.let { attachButton(it, buttonsMarginH) { state -> notifyVibrationChanged(state) } }

        // Each x is the previous button's x plus its width plus buttonsMarginH, so buttons must be
        // attached in this order. With a margin of 10 and widths of 50, vibration sits at 10,
        // music at 70 and sound at 130; without vibration, music starts at 10.
        attachButton(
            musicButton,
            (vibrationButton?.let { it.x + it.getWidth() } ?: 0f) + buttonsMarginH
        ) { state -> notifyMusicChanged(state) }

        attachButton(
            soundButton,
            musicButton.x + musicButton.getWidth() + buttonsMarginH
        ) { state -> notifySoundChanged(state) }

        noAdsButton?.let {
            attachButton(
                it,
                soundButton.x + soundButton.getWidth() + buttonsMarginH
            ) { state -> notifyNoAdsClicked(state) }
        }

        scene.registerTouchArea(this)
    }

    override val hideModifier: AnimationModifier
        get() = VerticalSlideModifier(TransitionScene.duration(), scene.getDimensionPixels(DimenIds5.game_menu_panel_margin_vertical), -getHeight())

    override val showModifier: AnimationModifier
        get() = VerticalSlideModifier(TransitionScene.duration(), -getHeight(), scene.getDimensionPixels(DimenIds5.game_menu_panel_margin_vertical))

    private fun notifyVibrationChanged(state: Boolean) {
        mediaPlayerListener.onVibrationToggled(state)
    }

    private fun notifyMusicChanged(state: Boolean) {
        mediaPlayerListener.onMusicToggled(state)
    }

    private fun notifySoundChanged(state: Boolean) {
        mediaPlayerListener.onSoundToggled(state)
    }

    private fun notifyNoAdsClicked(state: Boolean) {
        mediaPlayerListener.onNoAdsClicked()
    }

    // region Управление состояниями переключателей

    fun setMusicChecked(value: Boolean) {
        musicButton.setChecked(value)
    }

    fun setSoundChecked(value: Boolean) {
        soundButton.setChecked(value)
    }

    /**
     * Does nothing when no vibration button was given.
     */
    fun setVibrationChecked(value: Boolean) {
        vibrationButton?.setChecked(value)
    }

    // endregion Управление состояниями переключателей
}
