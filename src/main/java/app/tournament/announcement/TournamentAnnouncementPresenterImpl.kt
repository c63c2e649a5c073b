/*
 * Fills the announcement view when it attaches and closes it on confirm. On attach it reads the
 * tournament resources. If they are null, nothing is shown. Otherwise the announcement image is
 * set, and the type chooses the join layout or the next layout, the latter with the manager's
 * cooldown time.
 */
package app.tournament.announcement

import app.leaderboard.TournamentAnnouncementType
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.tournament.TournamentManager
import kotlinx.coroutines.CoroutineScope

class TournamentAnnouncementPresenterImpl(coroutineScope: CoroutineScope,
                                          private val type: TournamentAnnouncementType,
                                          private val tournament: TournamentManager
) : BasePresenter<TournamentAnnouncementView>(coroutineScope),
    TournamentAnnouncementPresenter {

    /**
     * With no view attached the tap is ignored and Unit is returned.
     */
    override fun onConfirmClick() = view?.exit() ?: Unit

    override fun attachView(view: TournamentAnnouncementView) {
        super.attachView(view)
        tournament.resources?.let {
            view.initImage(it.championshipAnnouncement)
            // A JOIN type never reads coolDownTo; only NEXT passes it to the view.
            when (type) {
                TournamentAnnouncementType.JOIN -> view.initJoin()
                TournamentAnnouncementType.NEXT -> view.initNext(tournament.coolDownTo)
            }
        }
    }
}
