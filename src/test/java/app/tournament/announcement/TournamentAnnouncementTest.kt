package app.tournament.announcement

import android.widget.TextView
import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentStartType
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartDialog
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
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
        val announcement = activity.supportFragmentManager.shown<TournamentAnnouncementDialog>().requireView()
        val level = activity.getString(R.string.tournament_announcement_join_level)
        assertTrue(announcement.findViewById<TextView>(R.id.title).text.contains(level))

        activity.mNavigation.showTournamentStart(TournamentStartType.JOIN)
        idleMain()
        activity.supportFragmentManager.shown<TournamentStartDialog>()
    }
}
