/*
 * Compares the settings read when the menu closes against a snapshot taken when it opened, and
 * sends one analytics event per setting that changed. onOpen must run before onClose, or onClose
 * sends no change events. Dialog open and close events go out only for the game screen location,
 * while change events go out for every location, tagged with its text.
 */
package com.rentania.utils.analytics

import app.analytics3.PromptChoice
import com.rentania.mpuzzle.android.constansts.GameSettings

/**
 * Reports settings menu opening, closing and the settings changed while it was open.
 */
class SettingsMenuTracker(
    private val appSettings: GameSettings,
    private val analyticsManager: EvritoAnalyticsManager,
    private val fromLocation: SettingsMenuListener.SettingsMenuLocation,
) : SettingsMenuListener {
    /**
     * Set by onOpen and cleared by onClose, so a second onClose without a new onOpen reports no
     * changes.
     */
    private var settingsSnapshot: MenuSettings? = null

    override fun onOpen() {
        if (fromLocation == SettingsMenuListener.SettingsMenuLocation.GAME_SCREEN) {
            analyticsManager.sendDialogOpenedFrom(DIALOG_SETTINGS_MENU, fromLocation.text)
        }

        settingsSnapshot =
            MenuSettings(
                isVibrationOn = appSettings.isVibrationEnabled,
                isMusicOn = appSettings.isMusicEnabled,
                isSoundOn = appSettings.isSoundEnabled,
                backgroundId = appSettings.gameBackground,
            )
    }

    override fun onClose() {
        if (fromLocation == SettingsMenuListener.SettingsMenuLocation.GAME_SCREEN) {
            analyticsManager.sendDialogClosed(DIALOG_SETTINGS_MENU, PromptChoice.Canceled)
        }

        // With no snapshot there is nothing to compare, so only the close event above can be sent.
        val snapshot = settingsSnapshot ?: return
        val current =
            MenuSettings(
                isVibrationOn = appSettings.isVibrationEnabled,
                isMusicOn = appSettings.isMusicEnabled,
                isSoundOn = appSettings.isSoundEnabled,
                backgroundId = appSettings.gameBackground,
            )
        trackSettingChange(SETTING_HAPTIC, current.isVibrationOn, snapshot.isVibrationOn)
        trackSettingChange(SETTING_MUSIC, current.isMusicOn, snapshot.isMusicOn)
        trackSettingChange(SETTING_SOUND, current.isSoundOn, snapshot.isSoundOn)
        trackSettingChange(SETTING_BACKGROUND, current.backgroundId, snapshot.backgroundId)
        settingsSnapshot = null
    }

    private fun onOffText(value: Boolean): String = if (value) "On" else "Off"

    /**
     * Compares new and old with equals, so unchanged values send nothing; a Boolean new value is
     * sent as On or Off and anything else via toString, e.g. turning music off sends Music with
     * Off.
     */
    private fun trackSettingChange(
        name: String,
        newVal: Any,
        oldVal: Any,
    ) {
        if (newVal != oldVal) {
            val valueText =
                when (newVal) {
                    is Boolean -> onOffText(newVal)
                    else -> newVal.toString()
                }
            analyticsManager.sendSettingsMenuChanged(name, valueText, fromLocation.text)
        }
    }

    private data class MenuSettings(
        val isVibrationOn: Boolean,
        val isMusicOn: Boolean,
        val isSoundOn: Boolean,
        val backgroundId: String,
    )

    private companion object {
        const val DIALOG_SETTINGS_MENU = "SettingsMenu"
        const val SETTING_HAPTIC = "Haptic"
        const val SETTING_MUSIC = "Music"
        const val SETTING_SOUND = "Sound"
        const val SETTING_BACKGROUND = "Background"
    }
}
