package app.mvp.members

/**
 * Which side of the card is shown; BACK arms the auto-flip timer.
 */
enum class GiftState {
    BACK, FRONT
}
