package app.tournament.announcement

import android.view.View
import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentStartType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartDialog
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TournamentAnnouncementTest {
    @Test
    fun joinAnnouncementAndStartDialogShowAndClose() {
        val activity = startMain()
        val fm = activity.supportFragmentManager
        fun button(type: Class<*>, id: Int) =
            fm.fragments.singleOrNull { type.isInstance(it) }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 }

        activity.mNavigation.showTournamentAnnouncement(TournamentAnnouncementType.JOIN)
        // Its image, title and timer come with the tournament's resources from the server.
        idleUntil { button(TournamentAnnouncementDialog::class.java, R.id.confirm_btn) != null }
        OfflineStart.tap(button(TournamentAnnouncementDialog::class.java, R.id.confirm_btn)!!)
        idleUntil { fm.fragments.none { it is TournamentAnnouncementDialog } }

        activity.mNavigation.showTournamentStart(TournamentStartType.JOIN)
        idleUntil { button(TournamentStartDialog::class.java, R.id.close_btn) != null }
        OfflineStart.tap(button(TournamentStartDialog::class.java, R.id.close_btn)!!)
        idleUntil { fm.fragments.none { it is TournamentStartDialog } }
    }
}
