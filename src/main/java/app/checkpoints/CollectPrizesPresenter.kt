/*
 * Declares the presenter calls that the prizes dialog makes: first-load setup, coins shown, and
 * coins taken.
 */
package app.checkpoints

import app.collectevent.prize.CollectEventPrizeCoins
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface CollectPrizesPresenter : MvpView<PrizesView> {
    fun init(firstLoad: Boolean)

    fun onCoinsDisplayed(cardIndex: Int, prize: CollectEventPrizeCoins)

    fun onCoinsTaken(coins: CollectEventPrizeCoins)
}
