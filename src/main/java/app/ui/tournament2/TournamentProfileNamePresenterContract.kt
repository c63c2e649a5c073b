/*
 * The presenter operations the dialog calls, plus attach and detach from MvpView.
 */
package app.ui.tournament2

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface TournamentProfileNamePresenterContract : MvpView<TournamentProfileNameView> {
    fun onCloseClick()
    fun onConfirm(name: String)
    fun onEditName(name: String)

    override fun attachView(view: TournamentProfileNameView)
    override fun detachView()
}
