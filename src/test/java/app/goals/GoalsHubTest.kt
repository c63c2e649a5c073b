package app.goals

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

        val tabs = goals()!!.requireView().findViewById<TabLayout>(R.id.tab_layout)
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // Each tab shows its name, whole.
        for ((tab, name) in listOf(GoalsTab.MISSIONS to R.string.goals_tab_missions, GoalsTab.ACHIEVEMENTS to R.string.goals_tab_achievements)) {
            val label = tabs.getTabAt(tab.position)!!.customView!!.findViewById<TextView>(android.R.id.text1)
            assertTrue(label.isShown && label.width > 0 && box(tabs.getTabAt(tab.position)!!.view).contains(box(label)))
            assertEquals(activity.getString(name), label.text.toString())
        }
        val missionsTab = tabs.getTabAt(GoalsTab.MISSIONS.position)!!.view
        assertFalse(missionsTab.isEnabled)
        val lock = missionsTab.findViewById<View>(R.id.mark_locked)
        assertEquals(View.VISIBLE, lock.visibility)
        assertFalse(Rect.intersects(box(lock), box(missionsTab.findViewById(android.R.id.text1))))
        // A tap on the locked tab opens no missions.
        OfflineStart.tap(missionsTab)
        assertEquals(null, goals()!!.childFragmentManager.findFragmentByTag(GoalsTab.MISSIONS.toString()))
    }
}
