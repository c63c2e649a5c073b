package app.di.injectors2

import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChampionshipRulesTest {
    @Test
    fun tournamentRulesOpen() {
        val activity = startMain()
        activity.mNavigation.showTournamentInfo()
        idleMain()
        activity.supportFragmentManager.shown<ChampionshipRulesDialog>()
    }
}
