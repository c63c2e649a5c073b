/*
 * Presenter for the coin bonus gift. A tap on the card front and a tap on the thank button both
 * lead to the same action: asking the attached view to fly its coins.
 */
package garnevia

import app.mvp.members.BaseGiftPresenter
import app.mvp.members.GiftState
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import kotlinx.coroutines.CoroutineScope

class GarneViaPresenterImpl(
        coroutineScope: CoroutineScope,
        giftState: GiftState,
        private val topBarHelper : CoinsCounter
) : BaseGiftPresenter<GarneViaView>(coroutineScope, giftState), GarneViaPresenter {

    override fun attachView(view: GarneViaView) {
        super.attachView(view)
        // The flip timer starts only once a view is attached.
        startFlipTimer()
    }

    private fun flyCoins() {
        view?.startFlyCoins()
    }
    override fun onFrontClick() {
        flyCoins()
    }

    override fun onThankClicked() {
        flyCoins()
    }
}
