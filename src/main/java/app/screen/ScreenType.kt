/*
 * Screens the app can show, each constant built with a string argument.
 */
package app.screen

enum class ScreenType(name: String) {
    PUZZLE_SCREEN("PuzzleScreen"),
    MAIN_MENU("MainMenu"),
}
