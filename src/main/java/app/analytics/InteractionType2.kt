/*
 * The two ways a user interaction can happen: scrolling or a button press.
 */
package app.analytics

enum class InteractionType2 {
    SCROLL,
    BUTTON,
}
