package app.goals

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart.box
import com.rentania.mpuzzle.gp.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class GoalsHubTest {
    @Test
    fun missionsTabStaysLockedUntilMissionsAreActivated() {
        // The server's start conditions hold the missions back (the bundled ones let them start at once).
        RuntimeEnvironment.getApplication().getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("start_conditions_config", """{"missions":{"turned_off":1}}""").commit()
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // Offline the goals tab answers "no internet" until the achievements' config and skin, which the server sends, are stored.
        OfflineStart.online()
        // The home's goals tab opens the hub.
        val goalsTab = activity.contentFragment!!.requireView().findViewById<View>(AppResourceIds.navigation_item_goals)
        OfflineStart.tap(goalsTab)
        fun goals() = activity.supportFragmentManager.fragments.filterIsInstance<GoalsFragment>().singleOrNull()
        idleUntil { goals()?.childFragmentManager?.fragments?.any { it is AchievementsFragment && it.view?.isShown == true } == true }

        val tabs = goals()!!.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Each tab shows its name, whole.
        for ((tab, name) in listOf(GoalsTab.MISSIONS to R.string.goals_tab_missions, GoalsTab.ACHIEVEMENTS to R.string.goals_tab_achievements)) {
            val label = tabs.getTabAt(tab.position)!!.customView!!.findViewById<TextView>(android.R.id.text1)
            idleUntil { label.isShown && label.width > 0 }
            assertTrue(box(tabs.getTabAt(tab.position)!!.view).contains(box(label)))
            assertEquals(activity.getString(name), label.text.toString())
            // Dark on the pink placeholder, 6.6:1 (the theme's 54% black read 3.5:1).
            assertEquals(0xFF212121.toInt(), label.currentTextColor)
        }
        // The tab's page takes the room under the tabs (the stack had left it 40dp), the close button at the top end clear of the tabs.
        val hub = goals()!!.requireView()
        assertTrue(hub.findViewById<View>(R.id.tabs_holder).height > hub.height / 2)
        assertTrue(box(hub.findViewById(R.id.close_btn)).bottom <= box(tabs).top)
        // The hub lies on its page: the border and the inner background show their pictures (they had none: its texts lay on the dimmed home).
        assertTrue(hub.findViewById<android.widget.ImageView>(R.id.border).drawable != null && hub.findViewById<View>(R.id.gradient_bg).background != null)
        // Its title dark on the border (it read 4.3:1).
        assertEquals(0xFF212121.toInt(), hub.findViewById<TextView>(R.id.title).currentTextColor)
        val missionsTab = tabs.getTabAt(GoalsTab.MISSIONS.position)!!.view
        assertFalse(missionsTab.isEnabled)
        val lock = missionsTab.findViewById<View>(R.id.mark_locked)
        assertEquals(View.VISIBLE, lock.visibility)
        assertFalse(Rect.intersects(box(lock), box(missionsTab.findViewById(android.R.id.text1))))
        // A tap on the locked tab opens no missions.
        OfflineStart.tap(missionsTab, ms = 100)
        assertEquals(null, goals()!!.childFragmentManager.findFragmentByTag(GoalsTab.MISSIONS.toString()))
    }
}
