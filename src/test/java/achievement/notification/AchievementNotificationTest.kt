package achievement.notification

import app.goals.GoalsFragment
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The unlock notification needs an achievement the server's config defines; without the server only
// the achievements list can be shown (the goals hub's achievements tab).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AchievementNotificationTest {
    @Test
    fun achievementsListOpensInTheGoalsHub() {
        val activity = startMain()
        activity.mNavigation.showGoals(GoalsTab.ACHIEVEMENTS, GoalsFromLocation.NOTIFICATION_ACHIEVEMENT, activity.supportFragmentManager)
        idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<GoalsFragment>().singleOrNull()
                ?.childFragmentManager?.fragments?.any { it is AchievementsFragment && it.view?.let { v -> v.isShown && v.width > 0 } == true } == true
        }
    }
}
