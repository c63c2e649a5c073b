package app.events.tabs

/**
 * How many event icons the holder contains: none, one or several.
 */
enum class IconsHolderState {

    EMPTY,
    SINGLE,
    MULTIPLE
}
