package app.goals

import android.view.View
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoalsHubTest {
    @Test
    fun missionsTabStaysLockedUntilMissionsAreActivated() {
        val activity = startMain()
        activity.mNavigation.showGoals(GoalsTab.MISSIONS, GoalsFromLocation.NONE, activity.supportFragmentManager)
        idleMain()
        val goals = activity.supportFragmentManager.shown<GoalsFragment>()

        goals.childFragmentManager.shown<AchievementsFragment>()
        val missionsTab = goals.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(GoalsTab.MISSIONS.position)!!.view
        assertFalse(missionsTab.isEnabled)
        assertEquals(View.VISIBLE, missionsTab.findViewById<View>(R.id.mark_locked).visibility)
    }
}
