package app.di.injectors

import com.rentania.mpuzzle.android.game.fragments.MvpPresenter

/**
 * Presenter for SellIngredientsDialog, which forwards sell taps and close analytics here.
 */
interface SellIngredientsPresenter : MvpPresenter {

    fun onSellClick()

    fun sendDialogClosedEvent(isContinued: Boolean)
}
