/*
 * Selects the oval button and spinner size for a loading button.
 */
package ui.widget

enum class ButtonType {
    COMMON,
    SMALL,
    SMALL_32
}
