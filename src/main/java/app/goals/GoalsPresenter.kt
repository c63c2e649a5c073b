/*
 * Presenter contract for the goals dialog, holding savable state and handling tab and close
 * events.
 */
package app.goals

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface GoalsPresenter : MvpView<GoalsView> {

    var state: GoalsState

    fun onTabSelect(tab: GoalsTab)

    fun onCloseClick()
}
