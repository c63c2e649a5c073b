package app.goals

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface GoalsPresenter : MvpView {

    /**
     * The fragment saves this in onSaveInstanceState and passes it back through GoalsModule.
     */
    var state: GoalsState

    fun onTabSelect(tab: GoalsTab)

    fun onCloseClick()
}
