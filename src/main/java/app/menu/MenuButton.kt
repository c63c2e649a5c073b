/*
 * Keys identifying each game menu button, used to look buttons up.
 */
package app.menu

enum class MenuButton {
    Home,
    Settings,
    Zoom,
    PreviewPicture,
    PreviewBackground,
    Edges,
    Magnet
}
