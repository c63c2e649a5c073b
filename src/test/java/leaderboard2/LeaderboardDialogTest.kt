package leaderboard2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.TournamentResultType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class LeaderboardDialogTest {
    @Test
    fun leaderboardOpensWithoutTheServerAndItsCloseButtonClosesIt() {
        val activity = OfflineStart.activity()
        val fm = activity.supportFragmentManager
        activity.mNavigation.showTournamentLeaderboard(fm)
        fun close() = fm.fragments.filterIsInstance<LeaderboardDialog>().singleOrNull()?.view?.findViewById<View>(R.id.close_btn)
        idleUntil { close()?.let { it.isShown && it.width > 0 } == true }

        // Offline the tournament has no group to load: the dialog gets what its presenter hands it on a load.
        val dialog = fm.fragments.filterIsInstance<LeaderboardDialog>().single()
        val view = dialog.requireView()
        fun loadingShown() = listOf(R.id.loading_message, R.id.loading_progress_bar).map { view.findViewById<View>(it).isShown }
        dialog.setLoadingVisibility(true)
        assertTrue(loadingShown().all { it })
        dialog.setLoadingVisibility(false)
        dialog.showLeaderboard((1..20).map { PlayerItem("p$it", it, TournamentResultType.SAME, "Player $it", null, null, 100 - it, File("points"), null, it == 5) }) {}
        assertFalse(loadingShown().any { it })
        val list = view.findViewById<RecyclerView>(R.id.leaderboard_list)
        idleUntil { list.childCount > 0 && list.isShown }
        assertTrue(Rect(0, 0, view.rootView.width, view.rootView.height).contains(OfflineStart.box(list.getChildAt(0))))


        OfflineStart.tap(close()!!)
        idleUntil { fm.fragments.none { it is LeaderboardDialog } }
    }
}
