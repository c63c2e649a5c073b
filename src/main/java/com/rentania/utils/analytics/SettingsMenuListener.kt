package com.rentania.utils.analytics

interface SettingsMenuListener {
    /**Called when Settings menu shown*/
    fun onOpen()

    /**Called when Settings menu closed*/
    fun onClose()

    /**
     * Where the settings menu was opened from.
     */
    enum class SettingsMenuLocation(val text: String) {
        // text is the origin label passed with settings menu analytics events.
        GAME_SCREEN("GameScreen"),
        SHOWCASE("Showcase")
    }
}
