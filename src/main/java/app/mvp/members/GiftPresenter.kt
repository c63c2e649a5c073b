package app.mvp.members

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Presenter for a gift card. state reports whether the card shows BACK or FRONT.
 */
interface GiftPresenter<V : GiftView> : MvpView<V> {
    fun playShowSound()

    fun onFrontClick()

    /**
     * Будет вызвано в тот момент, когда вид подарка
     * начнёт переворачиваться
     */
    fun onFlip()

    fun handleBackClick()

    override fun attachView(giftView: V)

    override fun detachView()

    fun init()

    val state: GiftState
}
