package achievement.notification

import app.goals.GoalsFragment
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The unlock notification needs an achievement the server's config defines; without the server only
// the achievements list can be shown (the goals hub's achievements tab).
@RunWith(RobolectricTestRunner::class)
class AchievementNotificationTest {
    @Test
    fun achievementsListOpensInTheGoalsHub() {
        val activity = startMain()
        activity.mNavigation.showGoals(GoalsTab.ACHIEVEMENTS, GoalsFromLocation.NOTIFICATION_ACHIEVEMENT, activity.supportFragmentManager)
        idleMain()
        activity.supportFragmentManager.shown<GoalsFragment>().childFragmentManager.shown<AchievementsFragment>()
    }
}
