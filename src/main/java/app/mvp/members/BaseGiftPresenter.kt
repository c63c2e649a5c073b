/*
 * Drives a two-sided gift card. While the state is BACK, init schedules an automatic flip two
 * seconds later, and a back click flips at once. Flipping records FRONT, cancels the pending timer
 * and asks the view to show the front with animation. A front click makes the view exit.
 */
package app.mvp.members

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

open class BaseGiftPresenter<V : GiftView> @JvmOverloads constructor(
    coroutineScope: CoroutineScope,
    private var giftState: GiftState)
    : BasePresenter<V>(coroutineScope), GiftPresenter<V> {

    companion object {
        /**
         * Delay in milliseconds before a card still showing its back flips by itself.
         */
        private const val FLIP_DELAY = 2000
    }

    private var timerSubscription: io.reactivex.disposables.Disposable? = null

    override val state: GiftState
        get() = giftState

    private fun cancelTimer() {
        timerSubscription?.dispose()
    }

    protected fun startFlipTimer() {
        // A card already at FRONT, for example after a restore, is shown without animation; only
        // BACK starts the main-thread timer.
        when (giftState) {
            GiftState.BACK -> timerSubscription = io.reactivex.Completable.timer(FLIP_DELAY.toLong(), TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { flipToFront() }
            GiftState.FRONT -> showFrontView(false)
        }
    }

    override fun detachView() {
        super.detachView()
        cancelTimer()
    }

    protected fun flipToFront() {
        // The guard makes repeated calls, from both the timer and a click, flip only once.
        if (giftState != GiftState.FRONT) {
            giftState = GiftState.FRONT
            cancelTimer()
            showFrontView(true)
        }
    }

    protected open fun showFrontView(withAnimation: Boolean) {
        view?.showFront(withAnimation)
    }

    override fun playShowSound() { }

    override fun onFlip() { }

    override fun onFrontClick() {
        view?.exit()
    }

    override fun handleBackClick() {
        flipToFront()
    }

    override fun init() {
        startFlipTimer()
    }
}
