/*
 * Presenter contract for the sell dialog: sell clicks and close analytics.
 */
package app.di.injectors

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SellIngredientsPresenter : MvpView<SellRecipeView> {

    fun onSellClick()

    fun sendDialogClosedEvent(isContinued: Boolean)
}
