/*
 * Dialog actions forwarded to the presenter, beyond attaching and detaching.
 */
package presenter

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SellAllIngredientsPresenter: MvpView<SellAllIngredientsView> {
    fun onCreditDialogClosed()

    fun onSellClick()
}
