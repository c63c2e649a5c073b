package app.goals

import android.view.View
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class GoalsHubTest {
    @Test
    fun missionsTabStaysLockedUntilMissionsAreActivated() {
        val activity = startMain()
        activity.mNavigation.showGoals(GoalsTab.MISSIONS, GoalsFromLocation.NONE, activity.supportFragmentManager)
        fun goals() = activity.supportFragmentManager.fragments.filterIsInstance<GoalsFragment>().singleOrNull()
        idleUntil { goals()?.childFragmentManager?.fragments?.any { it is AchievementsFragment && it.view?.isShown == true } == true }

        val missionsTab = goals()!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(GoalsTab.MISSIONS.position)!!.view
        assertFalse(missionsTab.isEnabled)
        assertEquals(View.VISIBLE, missionsTab.findViewById<View>(R.id.mark_locked).visibility)
        // A tap on the locked tab opens no missions.
        OfflineStart.tap(missionsTab)
        assertEquals(null, goals()!!.childFragmentManager.findFragmentByTag(GoalsTab.MISSIONS.toString()))
    }
}
