/*
 * Declares read and write operations for on/off settings. Tutorial completion is exposed as a
 * property with a setter function, while music, sound, vibration, notifications, animation and
 * hints use getter and setter functions. Auto-save is declared here with a setter only.
 */
package com.jaldavo.sdk.internal

internal interface HowToSettings {

    val isTutorialCompleted: Boolean

    fun isMusicEnabled(): Boolean

    fun isSoundEnabled(): Boolean

    fun isVibrationEnabled(): Boolean

    fun isNotificationsEnabled(): Boolean

    fun isAnimationEnabled(): Boolean

    fun isHintsVisible(): Boolean

    fun setTutorialCompleted(completed: Boolean)

    fun setMusicEnabled(enabled: Boolean)

    fun setSoundEnabled(enabled: Boolean)

    fun setVibrationEnabled(enabled: Boolean)

    fun setNotificationsEnabled(enabled: Boolean)

    fun setAnimationEnabled(enabled: Boolean)

    fun setAutoSaveEnabled(enabled: Boolean)

    fun setHintsVisible(enabled: Boolean)
}
