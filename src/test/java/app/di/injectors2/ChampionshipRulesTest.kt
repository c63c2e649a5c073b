package app.di.injectors2

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.shown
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
class ChampionshipRulesTest {
    @Test
    fun tournamentRulesOpenAndTheirCloseButtonClosesThem() {
        val activity = startMain()
        val fm = activity.supportFragmentManager
        activity.mNavigation.showTournamentInfo()
        idleUntil { fm.fragments.any { it is ChampionshipRulesDialog && it.view?.isShown == true } }

        val close = fm.shown<ChampionshipRulesDialog>().requireView().findViewById<View>(R.id.close_btn)
        OfflineStart.tap(close)
        idleUntil { fm.fragments.none { it is ChampionshipRulesDialog } }
    }
}
