package app.notenoughcoins

import com.rentania.mpuzzle.android.game.fragments.Presenter

/**
 * These are the actions the not-enough-coins dialog forwards from its buttons and lifecycle.
 */
interface NotEnoughCoinsPresenter : Presenter {
    fun handleSolvePuzzle()
    fun handleWatchAd()
    fun onResume()
}
