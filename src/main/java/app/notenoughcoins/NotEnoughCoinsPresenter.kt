/*
 * Receives the dialog's button actions and resume event; view binding comes from MvpView.
 */
package app.notenoughcoins

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface NotEnoughCoinsPresenter : MvpView<NotEnoughCoinsView> {
    fun handleSolvePuzzle()
    fun handleWatchAd()
    fun onResume()
}
