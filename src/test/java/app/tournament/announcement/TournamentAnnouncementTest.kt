package app.tournament.announcement

import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentStartType
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartDialog
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TournamentAnnouncementTest {
    @Test
    fun joinAnnouncementAndStartDialogShow() {
        val activity = startMain()
        activity.mNavigation.showTournamentAnnouncement(TournamentAnnouncementType.JOIN)
        idleMain()
        // Its image, title and timer come with the tournament's resources from the server.
        activity.supportFragmentManager.shown<TournamentAnnouncementDialog>()

        activity.mNavigation.showTournamentStart(TournamentStartType.JOIN)
        idleMain()
        activity.supportFragmentManager.shown<TournamentStartDialog>()
    }
}
