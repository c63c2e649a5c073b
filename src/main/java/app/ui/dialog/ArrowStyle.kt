/*
 * Picks the side of its target the brightness dialog sits on, and its background art.
 */
package app.ui.dialog

enum class ArrowStyle {
    Left,
    Right,
    Bottom;
}
