/*
 * Callbacks the moneybox dialog sends: coin-count start and stop, confirm and close clicks.
 */
package app.animation2

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface MoneyboxPresenter : MvpView<MoneyboxView> {

    fun onStartedProgressAnimation()

    fun onStoppedProgressAnimation()

    fun onConfirmClicked()

    fun onCloseClicked()

}
