package achievement.notification

import app.goals.GoalsFragment
import app.goals.GoalsTab
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import com.google.android.material.tabs.TabLayout
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

// The unlock notification needs an achievement the server's config defines; without the server only
// the achievements list can be shown (the goals hub's achievements tab).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AchievementNotificationTest {
    @Test
    fun achievementsListOpensInTheGoalsHub() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // Offline the goals tab answers "no internet" until the achievements' config and skin, which the server sends, are stored.
        OfflineStart.online()
        // The home's goals tab opens the hub on its missions; the player taps the achievements tab.
        val goalsTab = activity.contentFragment!!.requireView().findViewById<View>(AppResourceIds.navigation_item_goals)
        OfflineStart.tap(goalsTab)
        fun goals() = activity.supportFragmentManager.fragments.filterIsInstance<GoalsFragment>().singleOrNull()
        idleUntil { goals()?.view?.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(GoalsTab.ACHIEVEMENTS.position)?.view?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(goals()!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(GoalsTab.ACHIEVEMENTS.position)!!.view)
        idleUntil { goals()!!.childFragmentManager.fragments.any { it is AchievementsFragment && it.view?.let { v -> v.isShown && v.width > 0 } == true } }
    }
}
