package app.di.injectors2

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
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

        val rules = fm.shown<ChampionshipRulesDialog>().requireView()
        // Its title and the two rules read their words on the screen (they were empty).
        for (id in listOf(R.id.title, R.id.message_place, R.id.message_bonus)) {
            val text = rules.findViewById<TextView>(id)
            assertTrue(text.isShown && text.width > 0 && text.text.isNotBlank())
        }
        OfflineStart.tap(rules.findViewById<View>(R.id.close_btn))
        idleUntil { fm.fragments.none { it is ChampionshipRulesDialog } }
    }
}
