package app.mvp.members

/**
 * Color of the title ribbon; ORANGE is the builder default.
 */
enum class TitleRibbonType {
    ORANGE, GREEN
}
