package app.mvp.members

/**
 * Commands the presenter sends to its screen; GiftFragment implements both.
 */
interface GiftView {
    fun showFront(withAnimation: Boolean)

    fun exit()
}
