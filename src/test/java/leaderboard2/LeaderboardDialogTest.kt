package leaderboard2

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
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
class LeaderboardDialogTest {
    @Test
    fun leaderboardOpensWithoutTheServerAndItsCloseButtonClosesIt() {
        val activity = startMain()
        val fm = activity.supportFragmentManager
        activity.mNavigation.showTournamentLeaderboard(fm)
        fun close() = fm.fragments.filterIsInstance<LeaderboardDialog>().singleOrNull()?.view?.findViewById<View>(R.id.close_btn)
        idleUntil { close()?.let { it.isShown && it.width > 0 } == true }


        OfflineStart.tap(close()!!)
        idleUntil { fm.fragments.none { it is LeaderboardDialog } }
    }
}
