/*
 * Enumerates the four tone categories a background can report for itself.
 */
package background.wallpaper

enum class BackgroundColor {
    LIGHT,
    PASTEL,
    YELLOW,
    DARK
}
