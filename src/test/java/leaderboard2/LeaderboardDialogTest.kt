package leaderboard2

import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardDialogTest {
    @Test
    fun leaderboardOpensWithoutTheServer() {
        val activity = startMain()
        activity.mNavigation.showTournamentLeaderboard(activity.supportFragmentManager)
        idleMain()
        activity.supportFragmentManager.shown<LeaderboardDialog>()
    }
}
