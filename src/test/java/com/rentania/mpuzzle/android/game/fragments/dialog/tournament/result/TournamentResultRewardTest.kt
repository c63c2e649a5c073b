package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import android.os.Looper
import app.injection.TournamentRewardDialog
import app.leaderboard.League
import app.leaderboard.RewardType
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentReward
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TournamentResultRewardTest {
    @Test
    fun resultAndRewardDialogsShow() {
        val activity = startMain()
        val fm = activity.supportFragmentManager
        activity.mNavigation.showTournamentResult(TournamentResultType.UP, League(1), 1, fm)
        // The result's league animations keep posting frames while Robolectric's clock stands
        // still, so a full idle never ends: run a bounded number of main-thread tasks.
        repeat(300) { shadowOf(Looper.getMainLooper()).runOneTask() }
        fm.shown<TournamentResultDialog>()

        activity.mNavigation.showTournamentReward(TournamentReward(RewardType.BOX_1, RewardValue(200), RewardValue(1)), fm)
        repeat(300) { shadowOf(Looper.getMainLooper()).runOneTask() }
        fm.shown<TournamentRewardDialog>()
    }
}
