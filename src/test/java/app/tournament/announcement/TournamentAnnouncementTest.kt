package app.tournament.announcement

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.leaderboard.TournamentAnnouncementType
import app.leaderboard.TournamentStartType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartDialog
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
        // Its picture lies above the confirm button (the stack had the button first and the title last).
        val confirm = button(TournamentAnnouncementDialog::class.java, R.id.confirm_btn)!!
        assertTrue(OfflineStart.box(confirm.rootView.findViewById(R.id.image_layout)).bottom <= OfflineStart.box(confirm).top)
        // Its title, message and timer read white on the dim (they drew dark, the timer in clock_timer's #212121).
        val texts = OfflineStart.views(confirm.rootView.findViewById(R.id.timer)).filterIsInstance<TextView>() + listOf(R.id.title, R.id.message).map { confirm.rootView.findViewById<TextView>(it) }
        assertTrue(texts.size == 3 && texts.all { Color.luminance(it.currentTextColor) > 0.5f })
        OfflineStart.tap(button(TournamentAnnouncementDialog::class.java, R.id.confirm_btn)!!)
        idleUntil { fm.fragments.none { it is TournamentAnnouncementDialog } }

        activity.mNavigation.showTournamentStart(TournamentStartType.JOIN)
        idleUntil { button(TournamentStartDialog::class.java, R.id.close_btn) != null }
        // The start's close lies clear of its confirm button (it had lain over its top), its info button shows its picture.
        val start = button(TournamentStartDialog::class.java, R.id.close_btn)!!.rootView
        assertFalse(Rect.intersects(OfflineStart.box(start.findViewById(R.id.close_btn)), OfflineStart.box(start.findViewById(R.id.confirm_btn))))
        assertNotNull(start.findViewById<ImageView>(R.id.info_btn).drawable)
        OfflineStart.tap(button(TournamentStartDialog::class.java, R.id.close_btn)!!)
        idleUntil { fm.fragments.none { it is TournamentStartDialog } }
    }
}
