/*
 * Presenter contract for the rules dialog, adding a close-click handler.
 */
package app.di.injectors2

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ChampionshipRulesPresenter : MvpView<ChampionshipRulesView> {
    fun onCloseClick()
}
