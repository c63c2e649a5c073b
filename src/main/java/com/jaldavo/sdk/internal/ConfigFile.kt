package com.jaldavo.sdk.internal

/**
 * A json file with source data
 * @property fileName The name of the file
 */
enum class ConfigFile(val fileName: String) {
    /**
     * A json file with string localizations
     */
    LOCALIZATION("l10n.json"),

    /**
     * A json file with settings
     */
    SETTINGS("settings.json")
}
