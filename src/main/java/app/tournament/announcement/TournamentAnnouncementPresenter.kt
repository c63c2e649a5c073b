/*
 * Presenter contract for the announcement dialog: attaching and detaching the view, and handling
 * the confirm tap.
 */
package app.tournament.announcement

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface TournamentAnnouncementPresenter : MvpView<TournamentAnnouncementView> {
    override fun attachView(view: TournamentAnnouncementView)
    override fun detachView()

    fun onConfirmClick()
}
