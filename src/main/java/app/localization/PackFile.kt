/*
 * File names a pack directory may contain, used to build load paths.
 */
package app.localization

enum class PackFile private constructor(val fileName: String) {
    LOCALIZATION("l10n.json"),
    SETTINGS("settings.json")
}
